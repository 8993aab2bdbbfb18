package world.respect.credentials.passkey

import kotlinx.serialization.Serializable

/**
 * A request to redeem an invite. The signup routes carry its parts as JSON strings.
 */
class RespectRedeemInviteRequest {

    /**
     * The details of the person who redeems the invite.
     */
    @Serializable
    data class PersonInfo(
        val name: String,
    )

    /**
     * What the invite is redeemed with.
     */
    @Serializable
    data class RedeemInviteCredential(
        val password: String,
    )
}
