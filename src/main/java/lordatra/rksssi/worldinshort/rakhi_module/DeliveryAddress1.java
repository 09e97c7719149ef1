package lordatra.rksssi.worldinshort.rakhi_module;

/**
 * The checkout's delivery address: the same fields as the sender's.
 */
public class DeliveryAddress1 extends SenderAddress {
}
