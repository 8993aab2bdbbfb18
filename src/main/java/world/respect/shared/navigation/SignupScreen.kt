/*
 * Describes the signup route, carrying a profile type, an invite code, an optional parent username
 * and optional parent details. Only the private constructor parameters are serialized; the
 * @Transient properties re-expose them, and the parent objects are held as JSON strings. create
 * encodes those objects to strings, and the property initializers decode them back.
 */
package world.respect.shared.navigation

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

import world.respect.credentials.passkey.RespectRedeemInviteRequest
import world.respect.shared.viewmodel.manageuser.profile.ProfileType

@Serializable
class SignupScreen(
    private val profileType: ProfileType,
    private val inviteCode: String,
    private val username: String?,
    private val parentPersonInfoJson: String?,
    private val parentRedeemCredential: String?,
) : RespectAppRoute {

    /**
     * Not part of the serialized form; it copies the private parameter so that callers can read
     * it.
     */
    @Transient
    val type: ProfileType = profileType

    // Parent details travel as JSON strings and are decoded once on construction
    @Transient
    val parentOrGuardianPersonInfo: RespectRedeemInviteRequest.PersonInfo? =
        parentPersonInfoJson?.let {
            // A null argument to create is encoded as the text null, which this nullable
            // serializer decodes back to null, so the property is null both when the string is
            // absent and when it holds null.
            Json.decodeFromString(
                RespectRedeemInviteRequest.PersonInfo.serializer().nullable, it
            )
        }

    @Transient
    val parentOrGuardianRedeemCredential: RespectRedeemInviteRequest.RedeemInviteCredential? =
        parentRedeemCredential?.let {
            Json.decodeFromString(
                RespectRedeemInviteRequest.RedeemInviteCredential.serializer().nullable, it
            )
        }

    @Transient
    val parentUsername:String? = username

    @Transient
    val code: String = inviteCode

    companion object {
        fun create(profileType: ProfileType,
                   inviteCode: String,
                   parentUsername: String? = null,
                   parentPersonInfoJson: RespectRedeemInviteRequest.PersonInfo? = null,
                   parentRedeemCredential: RespectRedeemInviteRequest.RedeemInviteCredential? = null,): SignupScreen {
            val personInfoJsonStr = Json.encodeToString(RespectRedeemInviteRequest.PersonInfo.serializer().nullable, parentPersonInfoJson)
            val parentRedeemCredentialStr = Json.encodeToString(RespectRedeemInviteRequest.RedeemInviteCredential.serializer().nullable, parentRedeemCredential)
            return SignupScreen(profileType, inviteCode, parentUsername, personInfoJsonStr,  parentRedeemCredentialStr) }
    }

}
