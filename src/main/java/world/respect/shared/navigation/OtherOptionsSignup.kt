/*
 * Carries signup choices made under other options as a serializable navigation route. Only the
 * private constructor values are serialized. The public transient properties are rebuilt from
 * those values each time an instance is built or decoded, and the private constructor sends
 * callers through create.
 */
package world.respect.shared.navigation

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

import world.respect.credentials.passkey.RespectRedeemInviteRequest
import world.respect.shared.viewmodel.manageuser.profile.ProfileType

/**
 * Signup information that is gathered at other options.
 */
@Serializable
class OtherOptionsSignup private constructor(
    private val usernameStr: String,
    private val profileType: ProfileType,
    private val inviteCode: String,
    // PersonInfo is carried in the route as JSON and decoded on construction
    private val personInfoJson: String,
): RespectAppRoute {

    @Transient
    val username = usernameStr

    /**
     * When create was given a null personInfo, it stored the JSON literal null, and the nullable
     * serializer decodes that back to null here.
     */
    @Transient
    val personInfo: RespectRedeemInviteRequest.PersonInfo? = Json.decodeFromString(
        RespectRedeemInviteRequest.PersonInfo.serializer().nullable, personInfoJson)

    @Transient
    val type = profileType

    @Transient
    val code = inviteCode

    companion object {

        fun create(
            username: String,
            profileType: ProfileType,
            inviteCode: String,
            personInfo: RespectRedeemInviteRequest.PersonInfo?,
        ): OtherOptionsSignup {
            // Encoding uses the same nullable serializer as the decode above, so the stored string
            // reads back as the same person info.
            return OtherOptionsSignup(
                usernameStr = username,
                profileType = profileType,
                inviteCode = inviteCode,
                personInfoJson = Json.encodeToString(
                    RespectRedeemInviteRequest.PersonInfo.serializer().nullable, personInfo)
            )
        }
    }
}
