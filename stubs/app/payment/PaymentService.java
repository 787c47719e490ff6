// Stand-in for the payment service that the pro screen asks to sell a product (no payment is
// rebuilt here): every request answers unpaid, so nothing unlocks. Only tests answer paid.
package app.payment;

public class PaymentService {
    /** Asks to pay for the named product: the transaction id when paid, null when unpaid. */
    public String pay(String product) {
        return null;
    }
}
