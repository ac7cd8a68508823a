/*
 * Animates a full-screen colour ripple inside an applet. init precomputes a 64x40 table of packed
 * RGB values from a radial sine and an angular term, and binds a 320x200 int buffer to an image
 * through a MemoryImageSource. Each paint call advances hPhase and vPhase, sums three offset
 * windows of the table into a 32x20 buffer, and scales that buffer up tenfold into the screen
 * buffer. It then flushes the image so it is rebuilt from that buffer, draws it and calls repaint
 * to queue the next frame. init must run before paint, since paint uses the buffers and image that
 * init creates.
 */
import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.DirectColorModel;
import java.awt.image.MemoryImageSource;

public class cFastCode extends Applet {

   /**
    * Supplies screenBuf's pixels to image, reading from the shared array, so paint's writes to
    * screenBuf are drawn once the image is flushed.
    */
   MemoryImageSource imageSource;
   int[] screenBuf;  //holds the composited pix for output
   int[] lowBuf;  //holds ONE "frame" of lo-res pix from which screenBuf composited
   Image image;  //prepares picture for screen output
   int[] flowerTable; //64x40 precomputed RGB lookup table of the flower effect

   /**
    * Horizontal phase, advanced by 0.1 per frame in doEffect. It starts at 0 and grows without
    * bound, which sin handles.
    */
   double hPhase;  //modified every cycle
   /**
    * Vertical phase, advanced by 0.16 per frame, so the two axes drift at different rates.
    */
   double vPhase;

   public void init() {
      // The 320x200 screen is exactly ten times the 32x20 low-res grid in each direction, which
      // fillBuf's 10x10 blocks rely on.
      screenBuf  = new int[320 * 200];
      lowBuf     = new int[32 * 20 ];   
      // Twice the low-res size in each direction, leaving a margin for the offsets doEffect adds
      // when it samples.
      flowerTable =new int[64 * 40 ]; 

      // The masks take red, green and blue from bits 23-16, 15-8 and 7-0 of each int, and higher
      // bits are ignored. A scan width of 320 puts row y at index y*320.
      imageSource =new MemoryImageSource(320, 200, new DirectColorModel(24, 0xFF0000, 
         0x00FF00, 0x0000FF), screenBuf, 0, 320);

      image =createImage(imageSource);

      int r = 0, g = 0, b = 0;

      // For each cell, the distance is measured from the centre (32,20), and the angle comes from
      // atan2 of the absolute offsets. The angle therefore stays within 0 to pi/2, and the pattern
      // mirrors across both centre lines. At the centre both terms are 0, giving r=0, g=255 and
      // b=0.
      for (int zX = 0; zX < 64; zX++) 
         for (int zY = 0; zY < 40; zY++) {

          //radial sine ripple plus an angular term around the table centre
            r = (int)( (Math.sin(Math.sqrt(Math.pow(Math.abs(32 - zX), 2) + Math.pow(Math.abs(20 - zY), 2))) * 40)
             + (Math.sin((Math.atan2(Math.abs(32 - zX), (Math.abs(20 - zY)))) * 2) * 10) );

            // The bracketed term lies within -40..40, so g runs from about 215 to 295 before the
            // byte cast, and any value above 127 becomes a negative byte.
            g = (int)( 255 - ( (Math.sin(Math.sqrt(Math.pow(Math.abs(32 - zX), 2) + Math.pow(Math.abs(20 - zY), 2))) * 20)
             + (Math.sin((Math.atan2(Math.abs(32 - zX), (Math.abs(20 - zY)))) * 2) * 20 ) ));

            b = (int)( (Math.sin(Math.sqrt(Math.pow(Math.abs(32 - zX), 2) + Math.pow(Math.abs(20 - zY), 2))) * 20)
             + (Math.sin((Math.atan2((Math.abs(32 - zX)), (Math.abs(20 - zY)))) * 2) * 20) );

            // Cell (zX,zY) is stored at zX + zY*64. At the centre, (byte)255 is -1, so
            // pack(0,-1,0) gives 0xFFFFFF00, which the colour model reads as full red, full green
            // and no blue.
            flowerTable[zX + (zY * 64)] = pack((byte)r, (byte)g, (byte)b);
         }

     // Queues the first paint; after that, paint keeps the loop going by itself.
     repaint();

  }

  //skips the default clear and paints straight over the previous frame
  public void update(Graphics g) {
     paint(g);
  }

  public void paint(Graphics g) {

  //builds the low-res frame, then scales it up into the screen bitmap
     doEffect();
     // Must follow doEffect, because it reads the lowBuf values doEffect has just written.
     fillBuf();
   
     // Flushing makes the image reconstruct from imageSource, so this draw shows the new screenBuf
     // contents.
     image.flush();

     g.drawImage(image, 0, 0, null);
  
     // Requests the next update immediately, turning paint into an endless frame loop driven by
     // the AWT repaint queue.
     repaint();

  }

  private void doEffect() {
  
        int i1, i2, i3, j1, j2, j3;  //x/y offsets of the three sample layers
   
        hPhase += 0.1;
        vPhase += 0.16;
      
        // Each layer's offset is the sine of a phase scaled and truncated to int, with amplitudes
        // up to 14 across and 8 down. Example: at hPhase 1.0, i1 = (int)(0.841*10) = 8.
        i1 = (int)(Math.sin(hPhase) * 10);
        j1 = (int)(Math.sin(vPhase) * 8);
        i2 = (int)(Math.sin(hPhase + 0.5) * 4);
        j2 = (int)(Math.sin(vPhase + 0.1) * 6);
        i3 = (int)(Math.sin(hPhase + 0.3) * 14);
        // Adding 16 and 10 centres the 32x20 window in the table. With offsets within ±14 and ±8,
        // columns stay in 2..61 and rows in 2..37, inside 64x40. The three packed values are added
        // as whole ints, so a channel sum above 255 carries into the channel above it.
        j3 = (int)(Math.sin(vPhase + 0.1) * 3);
        
        //sum of three offset samples of the flower table
     for (int x = 0; x < 32; x++) 
        for (int y = 0; y < 20; y++) 
           lowBuf[x + y * 32] = flowerTable[(x + i1 + 16) + ((y + j1 + 10) * 64)] + flowerTable[(x + i2 + 16) 
            + ((y + j2 + 10) * 64)] + flowerTable[(x + i3 + 16) + ((y + j3 + 10) * 64)]; 

  }

  //packs three bytes into one RGB int (bytes are sign-extended)
  private int pack(byte red, byte green, byte blue) {
     // Example: pack(1,2,3) = 0x010203. A negative byte widens to an int with all high bits set,
     // so after the OR it fills the channels above its own.
     return (red << 16) | (green << 8) | blue;        
  }

  /**
   * Copies each lowBuf cell into a 10x10 block of screenBuf whose top-left index is i*10 + j*3200.
   * The added 0..9 steps across a row, and each multiple of 320 steps down one row.
   */
  private void fillBuf() {

     int fVal = 0;
    
     for (int i = 0; i < 32; i++) 
        for (int j = 0; j < 20; j++) {
          // j * 320 / 10 equals j * 32 exactly, the lowBuf row stride. The last cell, i=31 and
          // j=19, writes up to index 310 + 60800 + 9 + 2880 = 63999, the final screenBuf slot.
          fVal = lowBuf[i + j * 320 / 10];

             //each low-res pixel fills a 10x10 block of the screen
           screenBuf[i * 10 + 0 + (j * 320 * 10) + 0]     = fVal; 
           screenBuf[i * 10 + 0 + (j * 320 * 10) + 320]   = fVal;
           screenBuf[i * 10 + 0 + (j * 320 * 10) + 640]   = fVal;
           screenBuf[i * 10 + 0 + (j * 320 * 10) + 960]   = fVal;
           screenBuf[i * 10 + 0 + (j * 320 * 10) + 1280]  = fVal;
           screenBuf[i * 10 + 0 + (j * 320 * 10) + 1600]  = fVal;
           screenBuf[i * 10 + 0 + (j * 320 * 10) + 1920]  = fVal; 
           screenBuf[i * 10 + 0 + (j * 320 * 10) + 2240]  = fVal; 
           screenBuf[i * 10 + 0 + (j * 320 * 10) + 2560]  = fVal;
           screenBuf[i * 10 + 0 + (j * 320 * 10) + 2880]  = fVal;
           screenBuf[i * 10 + 1 + (j * 320 * 10) + 0]     = fVal;
           screenBuf[i * 10 + 1 + (j * 320 * 10) + 320]   = fVal;
           screenBuf[i * 10 + 1 + (j * 320 * 10) + 640]   = fVal;
           screenBuf[i * 10 + 1 + (j * 320 * 10) + 960]   = fVal;
           screenBuf[i * 10 + 1 + (j * 320 * 10) + 1280]  = fVal;
           screenBuf[i * 10 + 1 + (j * 320 * 10) + 1600]  = fVal;
           screenBuf[i * 10 + 1 + (j * 320 * 10) + 1920]  = fVal; 
           screenBuf[i * 10 + 1 + (j * 320 * 10) + 2240]  = fVal; 
           screenBuf[i * 10 + 1 + (j * 320 * 10) + 2560]  = fVal;
           screenBuf[i * 10 + 1 + (j * 320 * 10) + 2880]  = fVal;
           screenBuf[i * 10 + 2 + (j * 320 * 10) + 0]     = fVal;
           screenBuf[i * 10 + 2 + (j * 320 * 10) + 320]   = fVal;
           screenBuf[i * 10 + 2 + (j * 320 * 10) + 640]   = fVal;
           screenBuf[i * 10 + 2 + (j * 320 * 10) + 960]   = fVal;
           screenBuf[i * 10 + 2 + (j * 320 * 10) + 1280]  = fVal;
           screenBuf[i * 10 + 2 + (j * 320 * 10) + 1600]  = fVal;
           screenBuf[i * 10 + 2 + (j * 320 * 10) + 1920]  = fVal; 
           screenBuf[i * 10 + 2 + (j * 320 * 10) + 2240]  = fVal; 
           screenBuf[i * 10 + 2 + (j * 320 * 10) + 2560]  = fVal;
           screenBuf[i * 10 + 2 + (j * 320 * 10) + 2880]  = fVal;
           screenBuf[i * 10 + 3 + (j * 320 * 10) + 0]     = fVal;
           screenBuf[i * 10 + 3 + (j * 320 * 10) + 320]   = fVal;
           screenBuf[i * 10 + 3 + (j * 320 * 10) + 640]   = fVal;
           screenBuf[i * 10 + 3 + (j * 320 * 10) + 960]   = fVal;
           screenBuf[i * 10 + 3 + (j * 320 * 10) + 1280]  = fVal;
           screenBuf[i * 10 + 3 + (j * 320 * 10) + 1600]  = fVal;
           screenBuf[i * 10 + 3 + (j * 320 * 10) + 1920]  = fVal; 
           screenBuf[i * 10 + 3 + (j * 320 * 10) + 2240]  = fVal; 
           screenBuf[i * 10 + 3 + (j * 320 * 10) + 2560]  = fVal;
           screenBuf[i * 10 + 3 + (j * 320 * 10) + 2880]  = fVal;
           screenBuf[i * 10 + 4 + (j * 320 * 10) + 0]     = fVal;
           screenBuf[i * 10 + 4 + (j * 320 * 10) + 320]   = fVal;
           screenBuf[i * 10 + 4 + (j * 320 * 10) + 640]   = fVal;
           screenBuf[i * 10 + 4 + (j * 320 * 10) + 960]   = fVal;
           screenBuf[i * 10 + 4 + (j * 320 * 10) + 1280]  = fVal;
           screenBuf[i * 10 + 4 + (j * 320 * 10) + 1600]  = fVal;
           screenBuf[i * 10 + 4 + (j * 320 * 10) + 1920]  = fVal; 
           screenBuf[i * 10 + 4 + (j * 320 * 10) + 2240]  = fVal; 
           screenBuf[i * 10 + 4 + (j * 320 * 10) + 2560]  = fVal;
           screenBuf[i * 10 + 4 + (j * 320 * 10) + 2880]  = fVal;
           screenBuf[i * 10 + 5 + (j * 320 * 10) + 0]     = fVal;
           screenBuf[i * 10 + 5 + (j * 320 * 10) + 320]   = fVal;
           screenBuf[i * 10 + 5 + (j * 320 * 10) + 640]   = fVal;
           screenBuf[i * 10 + 5 + (j * 320 * 10) + 960]   = fVal;
           screenBuf[i * 10 + 5 + (j * 320 * 10) + 1280]  = fVal;
           screenBuf[i * 10 + 5 + (j * 320 * 10) + 1600]  = fVal;
           screenBuf[i * 10 + 5 + (j * 320 * 10) + 1920]  = fVal; 
           screenBuf[i * 10 + 5 + (j * 320 * 10) + 2240]  = fVal; 
           screenBuf[i * 10 + 5 + (j * 320 * 10) + 2560]  = fVal;
           screenBuf[i * 10 + 5 + (j * 320 * 10) + 2880]  = fVal;
           screenBuf[i * 10 + 6 + (j * 320 * 10) + 0]     = fVal;
           screenBuf[i * 10 + 6 + (j * 320 * 10) + 320]   = fVal;
           screenBuf[i * 10 + 6 + (j * 320 * 10) + 640]   = fVal;
           screenBuf[i * 10 + 6 + (j * 320 * 10) + 960]   = fVal;
           screenBuf[i * 10 + 6 + (j * 320 * 10) + 1280]  = fVal;
           screenBuf[i * 10 + 6 + (j * 320 * 10) + 1600]  = fVal;
           screenBuf[i * 10 + 6 + (j * 320 * 10) + 1920]  = fVal; 
           screenBuf[i * 10 + 6 + (j * 320 * 10) + 2240]  = fVal; 
           screenBuf[i * 10 + 6 + (j * 320 * 10) + 2560]  = fVal;
           screenBuf[i * 10 + 6 + (j * 320 * 10) + 2880]  = fVal;
           screenBuf[i * 10 + 7 + (j * 320 * 10) + 0]     = fVal;
           screenBuf[i * 10 + 7 + (j * 320 * 10) + 320]   = fVal;
           screenBuf[i * 10 + 7 + (j * 320 * 10) + 640]   = fVal;
           screenBuf[i * 10 + 7 + (j * 320 * 10) + 960]   = fVal;
           screenBuf[i * 10 + 7 + (j * 320 * 10) + 1280]  = fVal;
           screenBuf[i * 10 + 7 + (j * 320 * 10) + 1600]  = fVal;
           screenBuf[i * 10 + 7 + (j * 320 * 10) + 1920]  = fVal; 
           screenBuf[i * 10 + 7 + (j * 320 * 10) + 2240]  = fVal; 
           screenBuf[i * 10 + 7 + (j * 320 * 10) + 2560]  = fVal;
           screenBuf[i * 10 + 7 + (j * 320 * 10) + 2880]  = fVal;
           screenBuf[i * 10 + 8 + (j * 320 * 10) + 0]     = fVal;
           screenBuf[i * 10 + 8 + (j * 320 * 10) + 320]   = fVal;
           screenBuf[i * 10 + 8 + (j * 320 * 10) + 640]   = fVal;
           screenBuf[i * 10 + 8 + (j * 320 * 10) + 960]   = fVal;
           screenBuf[i * 10 + 8 + (j * 320 * 10) + 1280]  = fVal;
           screenBuf[i * 10 + 8 + (j * 320 * 10) + 1600]  = fVal;
           screenBuf[i * 10 + 8 + (j * 320 * 10) + 1920]  = fVal; 
           screenBuf[i * 10 + 8 + (j * 320 * 10) + 2240]  = fVal; 
           screenBuf[i * 10 + 8 + (j * 320 * 10) + 2560]  = fVal;
           screenBuf[i * 10 + 8 + (j * 320 * 10) + 2880]  = fVal;
           screenBuf[i * 10 + 9 + (j * 320 * 10) + 0]     = fVal;
           screenBuf[i * 10 + 9 + (j * 320 * 10) + 320]   = fVal;
           screenBuf[i * 10 + 9 + (j * 320 * 10) + 640]   = fVal;
           screenBuf[i * 10 + 9 + (j * 320 * 10) + 960]   = fVal;
           screenBuf[i * 10 + 9 + (j * 320 * 10) + 1280]  = fVal;
           screenBuf[i * 10 + 9 + (j * 320 * 10) + 1600]  = fVal;
           screenBuf[i * 10 + 9 + (j * 320 * 10) + 1920]  = fVal; 
           screenBuf[i * 10 + 9 + (j * 320 * 10) + 2240]  = fVal; 
           screenBuf[i * 10 + 9 + (j * 320 * 10) + 2560]  = fVal;
           screenBuf[i * 10 + 9 + (j * 320 * 10) + 2880]  = fVal;
        }

  }

}
