import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import processing.core.PApplet;

// Runs the real sketch under the display and drives it over OSC on loopback, one frame at a time.
public class ImmersiveDatavizInterfaceTest {
    static final immersive_dataviz_interface sketch = new immersive_dataviz_interface();
    static final Semaphore frames = new Semaphore(0);
    static int[] pixels, firstFrame;

    public static class Probe {
        public void post() {
            sketch.noLoop();
            sketch.loadPixels();
            pixels = sketch.pixels.clone();
            frames.release();
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        sketch.registerMethod("post", new Probe());
        PApplet.runSketch(new String[] {"immersive_dataviz_interface"}, sketch);
        assertTrue(frames.tryAcquire(30, TimeUnit.SECONDS));
        firstFrame = pixels;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    // Sends one message as the Leap Motion bridge would and draws the next frame once it has arrived.
    static void move(float x, float y, float z) throws Exception {
        LeapSender.main(new String[] {"/leapCoords", "" + x, "" + y, "" + z});
        waitFor(() -> sketch.receivedX == x && sketch.receivedY == y && sketch.receivedZ == z);
        drawFrame();
    }

    static void drawFrame() throws InterruptedException {
        sketch.redraw();
        assertTrue(frames.tryAcquire(10, TimeUnit.SECONDS));
    }

    static void assertLevels(float x, float y, float z) {
        assertArrayEquals(new float[] {x, y, z}, new float[] {sketch.xLevel, sketch.yLevel, sketch.zDepth}, 0);
    }

    static void assertWhite(int[] frame, int x, int y) {
        assertEquals(0xFFFFFFFF, frame[y * sketch.width + x]);
    }

    @Test
    public void startDrawsThePanelAtTheScreenCorner() throws Exception {
        assertEquals(0xFF0081E3, firstFrame[200 * sketch.width + 35]); // Mammals square
        assertWhite(firstFrame, 127, 692); // X,Y dot at its start
        assertWhite(firstFrame, 100, 920); // QR code placeholder
        Object window = sketch.getSurface().getNative();
        waitFor(() -> {
            try {
                return (int) window.getClass().getMethod("getX").invoke(window) == 0
                    && (int) window.getClass().getMethod("getY").invoke(window) == 0;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void leapCoordsAddUpAndOtherAddressesChangeNothing() throws Exception {
        LeapSender.main(new String[] {"/reset"});
        move(450, -900, 90);
        assertLevels(126, 688, 513);
        move(450, -900, 90);
        assertLevels(127, 686, 512);
        LeapSender.main(new String[] {"/other", "4500", "4500", "9000"});
        move(450, -900, 90);
        assertLevels(128, 684, 511);
        assertWhite(pixels, 130, 686);
    }

    @Test
    public void resetRestoresTheMarkers() throws Exception {
        move(4500, 4500, 4500);
        LeapSender.main(new String[] {"/reset"});
        waitFor(() -> sketch.xLevel == 125);
        assertLevels(125, 690, 514);
        drawFrame();
        assertWhite(pixels, 127, 692);
        assertWhite(pixels, 37, 514);
    }

    @Test
    public void markersArePinnedToTheirScales() throws Exception {
        LeapSender.main(new String[] {"/reset"});
        move(-45000, -45000, 9000); // past the left and top edges, and the top of the Z scale
        assertWhite(pixels, 33, 612);
        assertWhite(pixels, 37, 428);
        move(90000, 90000, -18000); // past the right and bottom edges, and the bottom of the Z scale
        assertWhite(pixels, 216, 766);
        assertWhite(pixels, 37, 518);
        move(-4500, -4500, 900); // turning back moves them off the edges at once
        assertLevels(204, 754, 509);
        assertWhite(pixels, 206, 756);
    }
}
