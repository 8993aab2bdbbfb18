/*
 * A serializable route for the password step of signup, carrying the username, profile type,
 * invite code and optional person info. It follows CreateAccount's pattern: person info is stored
 * as a JSON string, and transient properties give the values back, decoding the JSON when the
 * route is built or deserialized.
 */
package world.respect.shared.navigation

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import world.respect.credentials.passkey.RespectRedeemInviteRequest
import world.respect.shared.viewmodel.manageuser.profile.ProfileType

/**
 * The constructor is private, so code outside the class builds this route only through create,
 * which writes personInfoJson in the form the personInfo property decodes.
 */
@Serializable
class EnterPasswordSignup private constructor(
    private val usernameStr: String,
    private val profileType: ProfileType,
    private val inviteCode: String,
    private val personInfoJson: String,
) : RespectAppRoute {

    @Transient
    val username: String = usernameStr

    /**
     * The nullable serializer turns a JSON null back into a null value; malformed JSON throws
     * during construction.
     */
    @Transient
    val personInfo: RespectRedeemInviteRequest.PersonInfo? = Json.decodeFromString(
        deserializer = RespectRedeemInviteRequest.PersonInfo.serializer().nullable,
        string = personInfoJson
    )

    @Transient
    val type = profileType

    @Transient
    val code = inviteCode

    companion object {
        /**
         * Encodes personInfo to JSON up front, so the caller passes the object itself and never
         * handles the string form.
         */
        fun create(
            username: String,
            profileType: ProfileType,
            inviteCode: String,
            personInfo: RespectRedeemInviteRequest.PersonInfo?,
        ): EnterPasswordSignup {
            return EnterPasswordSignup(
                usernameStr = username,
                profileType = profileType,
                inviteCode = inviteCode,
                personInfoJson = Json.encodeToString(
                    serializer = RespectRedeemInviteRequest.PersonInfo.serializer().nullable,
                    value = personInfo
                )
            )
        }
    }
}
