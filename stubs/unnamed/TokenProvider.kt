// Stand-in for the closed WMS/PEX push client library: supplies a fresh OAuth token when the server asks.
package unnamed

interface TokenProvider {
    val token: OauthToken?
}
