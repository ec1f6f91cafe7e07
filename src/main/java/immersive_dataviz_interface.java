/*
 * A Processing sketch that draws a tall, fixed-layout panel: a title, a shape legend, a vertical Z
 * scale with a marker line, an X/Y box with a dot, and a QR image. Hand-movement deltas arrive as
 * OSC messages on port 5005 and are stored by oscEvent. Each frame, draw adds a scaled share of
 * them to the accumulated positions and then zeroes them, so one message moves the markers in at
 * most one frame. Both methods are synchronized on the applet, so a message cannot change the
 * values partway through a frame.
 */
import oscP5.OscMessage;
import oscP5.OscP5;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;

public class immersive_dataviz_interface extends PApplet {
    OscP5 oscP5;
    PFont Font, BFont, SFont, IFont, LFont;
    //Sensorial Inputs
    float receivedX, receivedY, receivedZ;
    /**
     * Start positions, each inside its clamp range; the /reset branch of oscEvent repeats these
     * numbers, so change both places together.
     */
    float yLevel = 690;
    float xLevel = 125;
    float zDepth = 514;
    //QR-Image
    PImage qrCode;
    //Window Positioning
    boolean isPositioned = false;
    public void settings() {
        // Every coordinate in draw is written for this 250 by 1006 window.
        size(250, 1006, P2D);
        smooth(4);
        };
    public void setup() {
        // Passing this makes oscP5 deliver incoming messages to oscEvent.
        oscP5 = new OscP5(this, 5005);
        background(0);
        strokeWeight(1);
        stroke (255);
        //Fonts
        Font = createFont("Arial Bold", 12, true);
        BFont = createFont("Arial Black", 16, true);
        SFont = createFont("Arial Black", 12, true);
        LFont = createFont("Arial Bold", 13, true);
        IFont = createFont("Arial-BoldItalicMT", 12, true);
        //QR-Image Loading
        qrCode = loadImage("qrCode.jpg");
        };
    /**
     * Synchronized with oscEvent, so reading the received deltas and zeroing them at the end
     * happen as one step.
     */
    public synchronized void draw() {
        // The window is moved only once, on the first frame; the flag keeps later frames from
        // moving it again.
        if (!isPositioned){
        surface.setLocation(0,0); //Position window in (0,0) absolute coordinates
        isPositioned = true;
        }
        background (0);
        fill(255);
        textFont(BFont);
        textLeading(22);
        text("DEEP INTO THE ANIMAL EXTINTION", 30, 30, 200, 200);
	textFont(IFont);
        text("14,488 species", 30, 90, 120, 200);
        stroke(255);
        line(0, 135, width, 135);
	//LEGEND
        textFont(BFont);
        text("LEGEND", 30, 160, 120, 200);
	noStroke();
        textFont(LFont);
        fill(0,129,227);
        rect(30, 195, 20, 20); //Mammals
        fill(255);
        text("Mammals", 60, 210);
        fill(102,36,131);
        //Birds (Square with translated center point)
        translate(40,225);
        rotate(radians(45));
        rect(0, 0, 16, 16);
        rotate(radians(-45));
        fill(255);
        text("Birds", 20, 16);
        translate(-40,-225);
        //Amphibes
        fill(255,167,0);
        // Each triangle is drawn around a local origin, and its label is placed relative to that
        // origin.
        translate(40,269);
        triangle(-10,-10,10,-10,0,8);
        fill(255);
        text("Amphibes", 20, 4);
        translate(-40,-269);
        //Fishes
        fill(230,0,126);
        translate(40,299);
        triangle(10,10,-10,10,0,-8);
        fill(255);
        text("Fishes", 20, 6);
        translate(-40,-299);
        //Reptiles
        fill(101,179,46);
        ellipse(40, 335, 20, 20);
        fill(255);
        text("Reptiles", 60, 340);
	//Z MAP
        stroke(255);
        line(0, 375, width, 375);
        textFont(BFont);
        text("Z AXIS MAP", 30, 420);
        textFont(Font);
        text("Extint in the wild", 55, 440);
        text("Critically endangered", 55, 460);
        text("Endangered", 55, 480);
        text("Vulnerable", 55, 500);
        text("Data Deficency", 55, 520);
        fill(0);
        stroke(255);
        rect(30,430,15,90); //Z scale
        // zDepth accumulates across frames and is kept on the scale, so the marker turns back as soon as
        // the hand does. For example, receivedZ of 45 moves it up 0.5 px per frame.
        zDepth = constrain(zDepth-(receivedZ/90), 429, 519);
        strokeWeight(2);
        if (zDepth<429){
          line(30, 429, 45, 429);
        }
        else if (zDepth>519){
            line(30, 519, 45, 519);
        }
        else {
          line(30, zDepth, 45, zDepth);  
        }
        // This separator is still drawn at weight 2; the weight returns to 1 only afterwards.
        line(0, 555, width, 555);
        strokeWeight(1);
	//XY MAP
        textFont(BFont);
        fill(255);
        text("X, Y AXIS MAP", 30, 580, 150, 50);
        fill(0);
        rect(30, 610, 190, 160);
        fill(255);
        // Positions also accumulate, kept inside the box. For example, receivedX of 90 moves the dot
        // 0.2 px right per frame.
        xLevel = constrain(xLevel+(receivedX/450), 31, 214);
        // The clamp limits keep the 5 px dot inside the 190 by 160 box. For example, 214 + 5 = 219
        // < 220 and 764 + 5 = 769 < 770. A receivedY of 45 moves the dot down 0.1 px per frame.
        yLevel = constrain(yLevel+(receivedY/450), 610, 764);
       if (xLevel<31){
            if (yLevel<610){
                rect(31, 610, 5, 5);
            }
            else if (yLevel>764){
                rect(31, 764, 5, 5);
            }
            else {
                rect(31, yLevel, 5, 5);
            }
        }
        else if (xLevel>214){
            if (yLevel<610){
                rect(214, 610, 5, 5);
            }
            else if (yLevel>764){
                rect(214, 764, 5, 5);
            }
            else {
                rect(214, yLevel, 5, 5);
            }
       } 
        else {
            if (yLevel<610){
                rect(xLevel, 610, 5, 5);
            }
            else if (yLevel>764){
                rect(xLevel, 764, 5, 5);
            }
            else {
                rect(xLevel, yLevel, 5, 5);
            }
        }
	//Companion App
        line(0, 805, width, 805);
        textFont(BFont);
        text("COMPANION APP", 30, 825, 180, 100);
        fill(255);
        // The image is scaled to 140 by 140, so its bottom edge is at 990, inside the 1006 px
        // window.
        image(qrCode,30,850,140,140);
	//Reset received values
        receivedX = 0;
        receivedY = 0;
        receivedZ = 0; };
    public synchronized void oscEvent(OscMessage message) {
        //Ext. Apps to Processing
        if (message.checkAddrPattern("/leapCoords")) {
            receivedX = message.get(0).floatValue();
            receivedY = message.get(1).floatValue();
            receivedZ = message.get(2).floatValue();
        } if (message.checkAddrPattern("/reset")){
                // Besides restoring the start positions, this clears pending deltas so the next
                // frame does not move the markers.
                yLevel = 690;
                xLevel = 125;
                zDepth = 514;
                receivedX = 0;
                receivedY = 0;
                receivedZ = 0;
            }
        };
    /**
     * Launches the sketch by its class name and passes any command-line arguments after it.
     */
    public static void main(String[] args) {String[] appletArgs = new String[] {"immersive_dataviz_interface"};
        if (args != null) { PApplet.main(concat(appletArgs, args));
        } else { PApplet.main(appletArgs);}}};
