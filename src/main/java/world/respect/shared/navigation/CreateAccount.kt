/*
 * A serializable navigation route that carries the profile type, invite code and optional person
 * info to account creation. Person info travels as a JSON string, so the route stores only strings
 * and the profile type. The transient properties give these values back, decoding the JSON in
 * their initializers when the route is built or read back.
 */
package world.respect.shared.navigation

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import world.respect.credentials.passkey.RespectRedeemInviteRequest
import world.respect.shared.viewmodel.manageuser.profile.ProfileType

/**
 * [code] refers to invite code
 */
@Serializable
class CreateAccount (
    private val profileType: ProfileType,
    private val inviteCode: String,
    private val personInfoJson: String
): RespectAppRoute {

    @Transient
    val type = profileType

    /**
     * Uses the nullable serializer, so a personInfoJson holding JSON null gives a null value here;
     * malformed JSON throws while the route is being constructed.
     */
    @Transient
    val personInfo: RespectRedeemInviteRequest.PersonInfo? = Json.decodeFromString(
        deserializer = RespectRedeemInviteRequest.PersonInfo.serializer().nullable,
        string = personInfoJson
    )

    @Transient
    val code = inviteCode

    companion object {

        fun create(
            profileType: ProfileType,
            inviteCode: String,
            personInfo: RespectRedeemInviteRequest.PersonInfo?
        ): CreateAccount {
            // Encodes with the same nullable serializer that personInfo decodes with, so a null
            // personInfo is stored as JSON null and read back as null.
            return CreateAccount(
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
