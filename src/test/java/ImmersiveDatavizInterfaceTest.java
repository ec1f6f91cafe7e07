import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import processing.core.PApplet;

// Runs the real sketch under the display.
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
}
