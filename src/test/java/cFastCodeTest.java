import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import org.junit.Test;

/** Runs the applet as its host does: init() once, then paint after paint. Needs a display. */
public class cFastCodeTest {

   //paints one frame and checks each drawn pixel against the lowBuf value of its 10x10 block
   private static int[] paintFrame(cFastCode applet) {
      BufferedImage shot = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
      applet.paint(shot.createGraphics());
      // getRGB returns opaque ARGB, so both sides are masked to 24 bits. Blocks are 10x10 and 320
      // pixels make 32 per row, so pixel (25,13) reads lowBuf[2 + 1*32] = lowBuf[34].
      int[] pixels = shot.getRGB(0, 0, 320, 200, null, 0, 320);
      for (int y = 0; y < 200; y++)
         for (int x = 0; x < 320; x++)
            assertEquals("pixel " + x + "," + y, applet.lowBuf[x / 10 + (y / 10) * 32] & 0xFFFFFF,
               pixels[x + y * 320] & 0xFFFFFF);
      return pixels;
   }

   @Test
   public void eachPaintDrawsTheNextFrameInBlocks() {
      cFastCode applet = new cFastCode();
      applet.init();
      int[] first = paintFrame(applet);
      // Differs from the first only if each paint advances the animation.
      int[] second = paintFrame(applet);
      assertFalse("the picture did not move", Arrays.equals(first, second));
   }

   @Test
   public void samplesStayInsideTheTablePastAFullCycleOfBothPhases() {
      cFastCode applet = new cFastCode();
      applet.init();
      BufferedImage shot = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
      // There is no assertion. The test fails only if a paint throws.
      for (int frame = 0; frame < 400; frame++)
         applet.paint(shot.createGraphics());
   }
}
