/*
 * Holds blur settings: target width and height, a radius defaulting to 25, sampling 1 and mode 0.
 */
package d.a.view.blur;

public class BlurOptions
{
    public int width;
    public int height;
    public int radius = 25;
    public int sampling = 1;
    public int mode = 0;
}
