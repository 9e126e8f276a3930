// Stand-in for hec.gfx2d.G2dComponent of the HEC plotting library: a part of a G2dPanel that paints
// through paintGfx and shows its menu on a right-click.
package hec.gfx2d;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class G2dComponent extends JComponent
{
  protected G2dPanel _parent;

  public G2dComponent(G2dPanel parent)
  {
    _parent = parent;
    addMouseListener(new MouseAdapter()
    {
      @Override
      public void mousePressed(MouseEvent e)
      {
        popup(e);
      }

      @Override
      public void mouseReleased(MouseEvent e)
      {
        popup(e);
      }
    });
  }

  private void popup(MouseEvent e)
  {
    if(e.isPopupTrigger())
    {
      JPopupMenu menu = new JPopupMenu();
      buildMenu(menu);
      menu.show(this, e.getX(), e.getY());
    }
  }

  protected void buildMenu(Container c)
  {
    JMenuItem jm = new JMenuItem("Edit Properties");
    jm.addActionListener(new EditPropertyListener(this));
    c.add(jm);
  }

  protected void editProperties()
  {
  }

  @Override
  protected void paintComponent(Graphics g)
  {
    paintGfx(g);
  }

  public void paintGfx(Graphics g)
  {
  }

  public static class EditPropertyListener implements ActionListener
  {
    private final G2dComponent _comp;

    public EditPropertyListener(G2dComponent comp)
    {
      _comp = comp;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
      _comp.editProperties();
    }
  }
}
