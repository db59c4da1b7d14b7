/*
 * JUnit tests that host an Iterate2 applet in an AppletViewer frame, drive it through its text
 * fields, mouse drags and a window-close event, and then check its fields, iteration counts and
 * pixels of its off-screen image. Each test must call open first, because the close method
 * disposes the frame held in v.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import org.junit.After;
import org.junit.Test;

public class Iterate2Test
    {
    Iterate2 a=new Iterate2();
    AppletViewer v;

    void open(String... args)
    {
    v=new AppletViewer(a,args);
    } /* open(String...) */

    /**
     * All four fields are filled before an Enter release is sent to tfC, so the applet sees the
     * whole new set at once.
     */
    void enter(String n, String it, String c, String xo)
    {
    a.tfN.setText(n); a.tfIt.setText(it); a.tfC.setText(c); a.tfXo.setText(xo);
    a.tfC.dispatchEvent(new KeyEvent(a.tfC,KeyEvent.KEY_RELEASED,0,0,KeyEvent.VK_ENTER,'\n'));
    } /* enter(String, String, String, String) */

    void drag(int x, int y, int mods)
    {
    a.dispatchEvent(new MouseEvent(a,MouseEvent.MOUSE_DRAGGED,0,mods,x,y,0,false));
    } /* drag(int, int, int) */

    Color at(int x, int y)
    {
    // Color(int) drops the alpha byte, so the comparison with Color constants looks only at RGB.
    return new Color(((BufferedImage)a.buffImage).getRGB(x,y));
    } /* at(int, int) */

    @After public void close()
    {
    v.frame.dispose();
    } /* close() */

    @Test public void opensWithParamsAndDefaults()
    {
    open("width=600","height=430","C=-1.2","MaxIt=20");
    assertEquals("-1.2",a.tfC.getText()); assertEquals("0.0",a.tfXo.getText());
    assertEquals("1",a.tfN.getText()); assertEquals("20",a.tfIt.getText());
    assertEquals(20,a.numIt);
    assertEquals(Color.black,at(200,10));
    assertEquals(Color.green,at(390,10));
    assertEquals(Color.blue,at(300,a.yFun[300]));
    assertEquals(Color.red,at(200,250));
    assertEquals(Color.red,at(a.xIt[1],a.yIt[1]));
    } /* opensWithParamsAndDefaults() */

    @Test public void orbitStopsOnceAbsXExceedsTwo()
    {
    open("width=600","height=430","C=1");
    // With C=1 the orbit from 0 runs 0, 1, 2, 5, which passes |x|>2 on the third step.
    assertEquals(3,a.numIt);
    // With C=-2 the orbit runs 0, -2, 2, 2, … and never passes 2, so all 10 steps are drawn.
    enter("1","10","-2","0");
    assertEquals(10,a.numIt);
    } /* orbitStopsOnceAbsXExceedsTwo() */

    @Test public void enterReadsFieldsAndRedraws()
    {
    open("width=600","height=430");
    enter("2","5","-1","0.5");
    assertEquals(2,a.N); assertEquals(5,a.maxIt);
    assertEquals(-1.0,a.C,0.0); assertEquals(0.5,a.Xo,0.0);
    assertEquals(5,a.numIt);
    // The expected -0.4375 is two steps of x²+C from 0.5 with C=-1: 0.25-1=-0.75, then
    // 0.5625-1=-0.4375.
    assertEquals(200-(int)(-0.4375/a.Step),a.yIt[1]);
    } /* enterReadsFieldsAndRedraws() */

    @Test public void countBelowOneDrawsOneStep()
    {
    // MaxIt=0 is raised to 1 both in the count and in the field text.
    open("width=600","height=430","MaxIt=0");
    assertEquals(1,a.numIt); assertEquals("1",a.tfIt.getText());
    enter("1","-3","-1","0.5");
    assertEquals(1,a.maxIt); assertEquals(1,a.numIt); assertEquals(-1.0,a.C,0.0);
    } /* countBelowOneDrawsOneStep() */

    @Test public void badEntryStopsReadingButRedraws()
    {
    open("width=600","height=430");
    enter("2","abc","0.3","0.5");
    assertEquals(2,a.N); assertEquals(10,a.maxIt);
    assertEquals(-0.5,a.C,0.0); assertEquals(0.0,a.Xo,0.0);
    // N is read but C and Xo stay at -0.5 and 0.0; two steps from 0 give -0.5, then
    // 0.25-0.5=-0.25.
    assertEquals(200-(int)(-0.25/a.Step),a.yIt[1]);
    enter("1","","0.3","0.5");
    assertEquals(1,a.N); assertEquals(-0.5,a.C,0.0);
    } /* badEntryStopsReadingButRedraws() */

    @Test public void dragSetsC()
    {
    open("width=600","height=430");
    drag(300,130,0);
    assertEquals(1.0,a.C,1e-9); assertEquals("1.0",a.tfC.getText());
    assertEquals(3,a.numIt);
    } /* dragSetsC() */

    @Test public void shiftDragSetsXo()
    {
    open("width=600","height=430");
    // With Shift held, the drag moves Xo and leaves C unchanged.
    drag(250,300,InputEvent.SHIFT_DOWN_MASK);
    assertEquals(0.5,a.Xo,1e-9); assertEquals("0.5",a.tfXo.getText());
    assertEquals(-0.5,a.C,0.0);
    assertEquals(250,a.xGist[0]);
    } /* shiftDragSetsXo() */

    @Test public void closeStopsAndDestroys()
    {
    open("width=600","height=430");
    // The viewer's close handler calls stop and destroy before disposing the frame; the test sees
    // the drag listener removed.
    v.frame.dispatchEvent(new WindowEvent(v.frame,WindowEvent.WINDOW_CLOSING));
    assertEquals(0,a.getMouseMotionListeners().length);
    assertFalse(v.frame.isDisplayable());
    } /* closeStopsAndDestroys() */

    } /* Iterate2Test */
