// Stand-in of GeckoLib for this mod.
package software.bernie.geckolib.constant.dataticket;

/**
 * The object type passed to the constructor is dropped in this stub, unlike GeckoLib, which keeps
 * it on the ticket.
 */
public class DataTicket<D> {
    private final String id;

    public DataTicket(String id, Class<? extends D> objectType) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "DataTicket[" + id + "]";
    }
}
