package rma.awt.text;

/**
 * Hands out the verifier for integer fields, which is the numeric FieldVerifier.
 */
public class VerifierFactory {
  public static FieldVerifier getVerifier() {
    return FieldVerifier.getVerifier();
  }
}
