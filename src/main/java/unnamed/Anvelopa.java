package unnamed;

/** The tyres kept on one sheet: width / height R diameter, and a description. */
public class Anvelopa {

    /**
     * A tyre 205/55 R16 has width 205, height 55 and diameter 16.
     */
    public double width;
    public double height;
    public double diameter;
    public String description;

    public Anvelopa(double width, double height, double diameter, String description) {
        this.width = width;
        this.height = height;
        this.diameter = diameter;
        this.description = description;
    }
}
