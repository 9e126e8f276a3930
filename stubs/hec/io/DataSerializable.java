// Stand-in for hec.io.DataSerializable of the outside HEC library: marks a class whose data can be
// written as text. Nothing here calls through it, so it declares no members.
package hec.io;

public interface DataSerializable
{
}
