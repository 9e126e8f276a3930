/*
 * Builds and shows a borderless window, centered on the screen, with a logo image on the left, an
 * HTML label made from the info text on the right, and an optional URL label under the text. The
 * constructor turns the newline-separated info into HTML: the first line becomes a large title, a
 * line starting with "Version" and the text line after it get a medium font, and each newline
 * becomes a line break. After sizing and centering, it attaches click and focus listeners and
 * shows itself. It then queues a reveal task on the event thread and starts a daemon thread that
 * runs a load task with the display time and a dismiss handler.
 */
package rma.awt;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;

import rma.util.GeneralUtil;

/**
 A splash window shown centered on the screen for a given time.
 */
public class SplashWindow extends JWindow {
    /**
     * Ready-made trailer in the same newline and HTML mix that the constructor parses; it starts
     * with a newline, so it can be appended directly after a title or version line.
     */
    public static final String STANDARD_HEC_INFO =
            "\n<br><br>For more information contact:\n<br><FONT SIZE=4>Example Software Group</FONT>\n" +
                    "Example Research Division\n" +
                    "Example Agency\n" +
                    "100 Sample Road\n" +
                    "Sampletown, XX 00000";
    public static final String HEC_URL = "www.sample-vendor.example";
    String _urlText;
    private JLabel _urlLabel;

    public SplashWindow(String info, String hecURL, Frame parent, int timeToShow, String logoFile) {
        super(parent);
        // A null logo path falls back to a default image file, which ImageIcon loads from a path
        // relative to the working directory.
        if (logoFile == null)
            logoFile = "Images/heclogo2.gif";
        // setup GUI
        getContentPane().setLayout(new GridBagLayout());
        JPanel pnlContent = new JPanel(new GridBagLayout());
        // The bevel is the outer border, and the 3-pixel line, colored with the look and feel's
        // text field foreground, is the inner one.
        LineBorder lineBorder = new LineBorder(UIManager.getColor("TextField.foreground"), 3);
        BevelBorder bevelBorder = new BevelBorder(BevelBorder.RAISED);
        pnlContent.setBorder(BorderFactory.createCompoundBorder(bevelBorder, lineBorder));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = GridBagInsets.insets(0, 0, 0, 0);

        getContentPane().add(pnlContent, gbc);
        JLabel lblLogo = new JLabel(new ImageIcon(logoFile));
        GridBagConstraints gbc2 = new GridBagConstraints();
        gbc2.gridx = 0;
        gbc2.gridy = 0;
        gbc2.gridwidth = 1;
        gbc2.anchor = GridBagConstraints.NORTHWEST;
        gbc2.fill = GridBagConstraints.NONE;
        gbc2.insets = GridBagInsets.insets(5, 5, 0, 5);
        pnlContent.add(lblLogo, gbc2);

        // the bottom logo is created but not added to the panel
        JLabel lblLogo2 = new JLabel(new ImageIcon("Images/hecanimlog_bottom.gif"));
        GridBagConstraints gbc3 = new GridBagConstraints();
        gbc3.gridx = 0;
        gbc3.gridy = 1;
        gbc3.gridwidth = 1;
        gbc3.anchor = GridBagConstraints.NORTHWEST;
        gbc3.fill = GridBagConstraints.NONE;
        gbc3.insets = GridBagInsets.insets(0, 5, 0, 5);

        // Delimiters come back as tokens, so each newline reaches the loop on its own and becomes
        // one break. Info must not be null, and text with no newline makes the second nextToken
        // throw NoSuchElementException.
        StringTokenizer st = new StringTokenizer(info, "\n", true);

        StringBuffer sb = new StringBuffer(info.length() + 20);
        sb.append("<html><FONT FACE=\"Arial\">");
        sb.append("<FONT SIZE=18>");
        sb.append(st.nextToken()); // first token is the title
        sb.append("</FONT><br>");
        String token = st.nextToken(); // skip first newline

        // The flag survives newline tokens, so the first text line after a "Version" line also
        // gets size 6. In main, "Version 1.0" and then "<br><br>For more information contact:" are
        // both set at size 6, with a break between them.
        boolean isVersion = false;
        while (st.hasMoreTokens()) {
            token = st.nextToken();
            if (token.equals("\n"))
                sb.append("<br>");
            else if (token.startsWith("Version")) {
                sb.append("<FONT SIZE=6>");
                sb.append(token);
                sb.append("</FONT>");
                isVersion = true;
            } else if (isVersion) {
                isVersion = false;
                sb.append("<FONT SIZE=6>");
                sb.append(token);
                sb.append("</FONT>");
            } else
                sb.append(token);
        }
        info = sb.toString();

        JLabel txtInfo = new JLabel(info);

        GridBagConstraints gbc4 = new GridBagConstraints();
        gbc4.gridx = 1;
        gbc4.gridy = 0;
        gbc4.gridheight = 2;
        gbc4.anchor = GridBagConstraints.NORTHWEST;
        gbc4.fill = GridBagConstraints.BOTH;
        gbc4.insets = GridBagInsets.insets(5, 5, 0, 5);
        pnlContent.add(txtInfo, gbc4);

        if (hecURL != null) {
            _urlText = hecURL;

            _urlLabel = new JLabel("<html>" + hecURL + "</html>");

            GridBagConstraints gbc5 = new GridBagConstraints();
            gbc5.gridx = 1;
            gbc5.gridy = 2;
            // A gridheight of 0 equals GridBagConstraints.REMAINDER, so the URL label is the last
            // cell in column 1, under the text.
            gbc5.gridheight = 0;
            gbc5.anchor = GridBagConstraints.NORTHWEST;
            gbc5.fill = GridBagConstraints.NONE;
            gbc5.insets = GridBagInsets.insets(5, 5, 0, 5);
            pnlContent.add(_urlLabel, gbc5);
        }
        txtInfo.setBackground(getContentPane().getBackground());

        Dimension dscreen = Toolkit.getDefaultToolkit().getScreenSize();
        // The size is fixed at 400 by 300, and centering subtracts half of it from the screen
        // center; on a 1920 by 1080 screen, the window lands at 760, 390.
        setSize(400, 300);
        Dimension size = getSize();
        setLocation(dscreen.width / 2 - size.width / 2, dscreen.height / 2 - size.height / 2);

        // The URL click listener is attached only when a URL label exists and getOSType returns 0.
        if (_urlLabel != null && GeneralUtil.getOSType() == 0)
            _urlLabel.addMouseListener(new UrlClickListener(this));
        addMouseListener(new SplashClickListener(this));

        final SplashDismissHandler handler = new SplashDismissHandler(this);
        // The load task gets the display time and the dismiss handler; it runs on the thread
        // started below, not on the event thread.
        final SplashLoadTask job = new SplashLoadTask(this, timeToShow, handler);
        addFocusListener(new SplashFocusListener(this));

        // show the window
        setVisible(true);
        SwingUtilities.invokeLater(new SplashRevealTask(this));

        // As a daemon, this thread alone does not keep the JVM running; it starts last, after the
        // window is visible and its listeners are attached.
        Thread t = new Thread(job, "SplashThread");
        t.setDaemon(true);
        t.start();
    }

    public void dispose() {
        super.dispose();
    }

    public static void main(String[] args) {
        new SplashWindow("ResSim\nVersion 1.0\n" +
                "<br><br>For more information contact:\n" +
                "<br><FONT SIZE=4>Example Software Group</FONT>\n" +
                "Example Research Division\n" +
                "Example Agency\n" +
                "100 Sample Road\n" +
                "Sampletown, XX 00000", "www.sample-vendor.example", new Frame(), 15000, "Images/rss/dam256contrastbrighter.gif");
    }
}
