package rma.awt;

import java.awt.Dimension;

import javax.swing.JButton;

/**
* A navigation button whose height follows the record counter label
**/
public class NavButton extends JButton {
  private final RmaNavigationPanel navPanel;

  public NavButton(RmaNavigationPanel navPanel) {
    super();
    this.navPanel = navPanel;
  }
  /**
   * Height matches the counter label's, so the buttons and the counter share one row height.
   */
  public Dimension getPreferredSize() {
    Dimension dim = super.getPreferredSize();
    dim.height = navPanel.jL_Counter.getPreferredSize().height;
    return dim;
  }
}
