package d.a.view.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The blur: a box blur over getPixels/setPixels, done on a copy scaled down by the sampling.
 */
public class Blur {

    /**
     * Returns a new bitmap: the source scaled down by options.sampling, blurred over
     * options.radius pixels, then brought to options.width x options.height when both are set,
     * else to the source's size.
     */
    public static Bitmap of(Context context, Bitmap source, BlurOptions options) {
        // A sampling below 1 is taken as 1, the full size.
        int sampling = Math.max(1, options.sampling);
        // Never below one pixel: 1080 wide at sampling 8 gives 135, and 5 wide at sampling 8 gives
        // 1.
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A null source rectangle draws the whole source squeezed into the small bitmap; the
        // filter flag smooths the downscale.
        new Canvas(bitmap).drawBitmap(source, null, new Rect(0, 0, width, height),
                new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] pixels = new int[width * height];
        // The same length serves the turned picture, since width * height equals height * width.
        int[] turned = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Each pass blurs the rows and turns the picture, so two passes blur both ways.
        blurRows(pixels, turned, width, height, options.radius);
        // Width and height swap because the first pass turned the picture. Turning twice restores
        // the layout that setPixels expects.
        blurRows(turned, pixels, height, width, options.radius);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        // Both sizes must be positive; if either is 0 or less, the source's size is used.
        boolean sized = options.width > 0 && options.height > 0;
        return Bitmap.createScaledBitmap(bitmap, sized ? options.width : source.getWidth(),
                sized ? options.height : source.getHeight(), true);
    }

    /**
     * Averages every pixel with the radius pixels on each side of it in its row (the row's end
     * pixels repeat past its ends) and writes the result turned: row y becomes column y.
     */
    static void blurRows(int[] in, int[] out, int width, int height, int radius) {
        // Window size: radius 2 averages 5 pixels, and radius 0 copies each pixel.
        int count = 2 * radius + 1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int alpha = 0, red = 0, green = 0, blue = 0;
                for (int k = x - radius; k <= x + radius; k++) {
                    // Clamped index: with radius 2 at x = 0, k = -2 and -1 both read pixel 0.
                    int pixel = in[y * width + Math.min(width - 1, Math.max(0, k))];
                    // An unsigned shift keeps alpha in 0..255; a signed shift would carry the sign
                    // bit in.
                    alpha += pixel >>> 24;
                    red += (pixel >> 16) & 0xff;
                    green += (pixel >> 8) & 0xff;
                    blue += pixel & 0xff;
                }
                // Row y, column x lands at row x, column y of a picture height pixels wide. The
                // integer division rounds each channel down.
                out[x * height + y] = (alpha / count) << 24 | (red / count) << 16
                        | (green / count) << 8 | blue / count;
            }
        }
    }
}
