/* Stand-in for the browser's applet host, which no longer runs on today's Java: it hands
   the applet name=value arguments as the <applet> tag's attributes and params and shows it
   in a Frame. */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;

public class AppletViewer implements AppletStub
    {
    HashMap<String,String> params=new HashMap<String,String>();
    Frame frame;

    public AppletViewer(final Applet a, String args[])
    {
    int i;
    for(String s : args)
        { i=s.indexOf('=');
        params.put(s.substring(0,i),s.substring(i+1));
    }
    a.setStub(this);
    a.setPreferredSize(new Dimension(Integer.parseInt(params.get("width")),
        Integer.parseInt(params.get("height"))));
    frame=new Frame(a.getClass().getName());
    frame.add(a); frame.pack();
    a.init(); a.start();
    frame.addWindowListener(new WindowAdapter()
        {
        public void windowClosing(WindowEvent e)
            {
            a.stop(); a.destroy(); frame.dispose();
        }
    });
    frame.setVisible(true);
    } /* AppletViewer(Applet, String[]) */

    public String getParameter(String name)
    {
    return params.get(name);
    } /* getParameter(String) */

    public boolean isActive() { return true; }
    public URL getDocumentBase() { return null; }
    public URL getCodeBase() { return null; }
    public AppletContext getAppletContext() { return null; }
    public void appletResize(int width, int height) {}

    public static void main(String args[])
    {
    new AppletViewer(new Iterate2(),args);
    } /* main(String[]) */

    } /* AppletViewer */
