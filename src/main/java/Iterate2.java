/*
 * Plots a cobweb diagram for x → f applied N times, with f(x)=x*x+C, in a square h-pixel panel,
 * and draws the iterate sequence as a polyline in the strip to its right. Values come from applet
 * parameters, from the text fields when Enter is pressed, or from mouse drags. Each change calls
 * draw(), which refills the arrays through generateFun() and iterations() and renders into an
 * offscreen image. paint then copies that image below the control row.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

public class Iterate2 extends Applet implements
    MouseMotionListener, KeyListener
    {
    /*-- Data --*/
    Image buffImage;
    Graphics buffGraphics;
    int maxIt=10, N=1, numIt;
    int w, h, h2, iXo, iYo;
    /**
     * Height in pixels kept for the controls; it is subtracted from the panel height and used as
     * the image's paint offset.
     */
    int lbSize=30;
    int xFun[], yFun[], xGist[], yGist[], xIt[], yIt[];
    double C=-0.5, maxIYI=2.0;
    double Xo=0.0, Step;

    Label lbIt, lbN, lbC, lbXo;
    TextField tfIt, tfN, tfC, tfXo;

    public void init()
    {
    int i;
    String param;
    h=Integer.parseInt(this.getParameter("height"))-lbSize;
    h2=h/2; w=Integer.parseInt(this.getParameter("width"));
    param=this.getParameter("Xo");
    if (param!=null) Xo=Double.valueOf(param).doubleValue();
    param=this.getParameter("MaxIt");
    if (param!=null) maxIt=Math.max(1,Integer.parseInt(param));
    param=this.getParameter("N");
    if (param!=null) N=Integer.parseInt(param);
    param=this.getParameter("C");
    if (param!=null) C=Double.valueOf(param).doubleValue();
    xFun=new int[h];
    for(i=h-1;i>=0;i--) xFun[i]=i;
    yFun=new int[h];
    buffImage=this.createImage(w,h);
    buffGraphics=buffImage.getGraphics();
    lbC=new Label("C",Label.RIGHT);
    this.add(lbC);
    tfC=new TextField(""+C,6);
    this.add(tfC);
    lbXo=new Label("Xo",Label.RIGHT);
    this.add(lbXo);
    tfXo=new TextField(""+Xo,4);
    this.add(tfXo);
    lbN=new Label("N",Label.RIGHT);
    this.add(lbN);
    tfN=new TextField(""+N,1);
    this.add(tfN);
    lbIt=new Label("It",Label.RIGHT);
    this.add(lbIt);
    tfIt=new TextField(""+maxIt,2);
    this.add(tfIt);
    tfC.addKeyListener(this); tfN.addKeyListener(this);
    tfIt.addKeyListener(this); tfXo.addKeyListener(this);
    this.addMouseMotionListener(this);
    // World units per pixel, with the square spanning -maxIYI..maxIYI; for h=200, Step=0.02 and
    // pixel h2=100 is zero.
    Step=(maxIYI*2.0)/h;
    iXo=iYo=h2; draw();
    } /* init() */

    public void destroy()
    {
    this.removeMouseMotionListener(this);
    } /* destroy() */

    public void keyTyped(KeyEvent e) {}
    public void keyPressed(KeyEvent e) {}

    public void keyReleased(KeyEvent e)
    {
    if (e.getKeyCode()==KeyEvent.VK_ENTER)
        {
        // If a field fails to parse, the fields read before it keep their new values, the rest
        // keep their old ones, and the redraw still happens.
        try { N=Integer.parseInt(tfN.getText());
        maxIt=Math.max(1,Integer.parseInt(tfIt.getText()));
        C=Double.valueOf(tfC.getText()).doubleValue();
        Xo=Double.valueOf(tfXo.getText()).doubleValue();
    } catch(NumberFormatException err) {}
    draw(); this.repaint();
    }
        e.consume();
    } /* keyReleased(KeyEvent) */

    public void mouseMoved(MouseEvent e) {}

    public void mouseDragged(MouseEvent e)
    {
    if (e.isShiftDown())
        {
        // Shift-drag sets Xo from the pointer column; x=h2+50 gives Xo=50*Step.
        Xo=Step*(e.getX()-h2);
        tfXo.setText(Float.toString((float)Xo));
    } else {
        // The pointer y is shifted by lbSize because the image starts below the controls.
        C=Step*(h2-(e.getY()-lbSize));
        tfC.setText(Float.toString((float)C));
    }
    draw(); this.repaint();
        e.consume();
    } /* mouseDragged(MouseEvent) */

    public void draw()
    {
    int i;
    // The cobweb uses at most 2*maxIt+1 points, so four per iteration leaves room.
    xGist=new int[(maxIt<<2)];
    yGist=new int[(maxIt<<2)];
    xIt=new int[maxIt+1];
    yIt=new int[maxIt+1];
    for(i=0;i<=maxIt;i++)
        xIt[i]=h+(int)(((double)(w-h-1)*i)/maxIt);
    generateFun(); iterations();
    /** перерисовка **/

    /** фон **/
    buffGraphics.setColor(Color.white);
    buffGraphics.fillRect(0,0,w-1,h-1);
    /** оси **/
    buffGraphics.setColor(Color.black);
    buffGraphics.drawRect(0,0,w-1,h-1);
    buffGraphics.drawLine(h,0,h,h-1);
    buffGraphics.drawLine(0,iYo,w-1,iYo);
    buffGraphics.drawLine(iXo,0,iXo,h-1);
    /** диагональ **/
    buffGraphics.setColor(Color.green); buffGraphics.drawLine(0,h,h,0);
    /** функция **/
    buffGraphics.setColor(Color.blue); buffGraphics.drawPolyline(xFun,yFun,h);
    /** итерации **/
    buffGraphics.setColor(Color.red);
    // Each iteration adds a vertical and a horizontal segment, giving 2*numIt+1 vertices.
    buffGraphics.drawPolyline(xGist,yGist,(numIt<<1)+1);
    buffGraphics.drawPolyline(xIt,yIt,numIt+1);
    buffGraphics.fillRect(xGist[0]-1,yGist[0]-1,3,3);
    } /* draw() */

    public void paint(Graphics g)
    {
    g.drawImage(buffImage,0,lbSize,this);
    } /* paint(Graphics) */

    public void iterations()
    {
    int i, j, idx; double x, x0;
    // The cobweb starts on the horizontal axis at Xo's column, and yIt[0] mirrors that column into
    // a screen row.
    x=Xo; xGist[0]=h2+((int)(Xo/Step)); yGist[0]=h2; yIt[0]=h-xGist[0];
    for(i=1;i<=maxIt;i++)
        { x0=x;
        // Applies f N times; if N≤0, the map is the identity.
        for(j=N;j>0;j--) x0=x0*x0+C;
        // Goes vertically to the graph at (x, f(x)), then horizontally to the diagonal at (f(x),
        // f(x)).
        idx=i<<1; xGist[idx-1]=xGist[idx-2];
        yGist[idx-1]=h2-(int)(x0/Step);
        xGist[idx]=h2+((int)(x0/Step));
        yIt[i]=yGist[idx]=h2-(int)(x0/Step);
        x=x0;
        // Stops once |x| leaves the plotted range, so numIt limits draw to the points that were
        // filled.
        numIt=i; if (Math.abs(x0)>maxIYI) break;
    }
    } /* iterations() */

    public void generateFun()
    {
    int i, j; double x0;
    for(i=h-1;i>=0;i--)
        { x0=(i-h2)*Step;
        for(j=N;j>0;j--) x0=x0*x0+C;
        yFun[i]=h2-(int)(x0/Step);
    }
    } /* generateFun() */

    public void update(Graphics g)
    {
    // Skips the background clear because the image covers the area it paints.
    paint(g);
    } /* update(Graphics) */

    } /* Iterate2 */
