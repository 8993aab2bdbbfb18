/*
 * Describes the terms-and-conditions route, carrying a profile type and an invite code; the
 * private constructor parameters are serialized, and the @Transient type and code properties
 * re-expose them to readers.
 */
package world.respect.shared.navigation

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

import world.respect.shared.viewmodel.manageuser.profile.ProfileType

@Serializable
class TermsAndCondition(
    private val profileType: ProfileType,
    private val inviteCode: String,
) : RespectAppRoute {

    @Transient
    val type: ProfileType = profileType


    @Transient
    val code: String = inviteCode

    companion object {
        fun create(profileType: ProfileType, inviteCode: String): TermsAndCondition {
            return TermsAndCondition(profileType, inviteCode) }
    }

}
