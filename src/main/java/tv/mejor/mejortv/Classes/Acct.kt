/*
 * Exposes one account key string as a compile-time constant, readable without an instance.
 */
package tv.mejor.mejortv.Classes

class Acct {
    companion object {
        const val ACCT = "YOUR_ACCT_KEY"
    }
}
