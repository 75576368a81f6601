/*
 * Stand-in for the billing and promotion service the game calls for purchases for money, the
 * revive and "more games". The service itself is not rebuilt. This stand-in reaches no network
 * and answers every purchase unpaid; only a test's own call (setting paid) makes it answer paid.
 */
package sr.jxxb.billing;

/**
 * Both methods only overwrite the shared last field; pay returns paid unchanged.
 */
public class Billing {
	/** Set only by tests; false means every purchase is answered unpaid. */
	public static boolean paid = false;
	/** The last item asked for, "moregame" for the more-games link. */
	public static String last;

	public static boolean pay(String item) {
		last = item;
		return paid;
	}

	public static void moreGame() {
		last = "moregame";
	}
}
