// Stand-in of GeckoLib for this mod.
package software.bernie.geckolib.cache.object;

/**
 * Values set on this stub bone are stored but never read or drawn, unlike a GeckoLib bone.
 */
public class GeoBone {
    private final String name;
    private float rotX, rotY, scaleX = 1, scaleY = 1, scaleZ = 1;
    private boolean hidden;

    public GeoBone(String name) { this.name = name; }

    public String getName() { return name; }

    public void setRotX(float rotX) { this.rotX = rotX; }

    public void setRotY(float rotY) { this.rotY = rotY; }

    public void setScaleX(float scaleX) { this.scaleX = scaleX; }

    public void setScaleY(float scaleY) { this.scaleY = scaleY; }

    public void setScaleZ(float scaleZ) { this.scaleZ = scaleZ; }

    public void setHidden(boolean hidden) { this.hidden = hidden; }
}
