/*
 * Checks that each signup route, built by its create, survives a kotlinx Json encode and decode
 * with every field intact. It also checks that details left out or passed as null come back as
 * null. A last check is that hand-written JSON with an unparseable person-info field is rejected
 * during decoding. Each test builds a route, sends it through roundTrip and compares the decoded
 * fields with its inputs.
 */
package world.respect.shared.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import world.respect.credentials.passkey.RespectRedeemInviteRequest
import world.respect.shared.viewmodel.manageuser.profile.ProfileType
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

class SignupRoutesTest {

    /**
     * Shared by several tests. Data-class equality compares only name, so a decoded copy counts as
     * equal to this instance.
     */
    private val person = RespectRedeemInviteRequest.PersonInfo(name = "Ann")

    // Saves the route as a navigation host does and decodes it again.
    private fun <T> roundTrip(serializer: KSerializer<T>, route: T): T =
        Json.decodeFromString(serializer, Json.encodeToString(serializer, route))

    @Test
    fun createAccountRoundTrips() {
        val route = roundTrip(CreateAccount.serializer(),
            CreateAccount.create(ProfileType.STUDENT, "inv-1", person))
        assertEquals(ProfileType.STUDENT, route.type)
        assertEquals("inv-1", route.code)
        assertEquals(person, route.personInfo)
    }

    @Test
    fun enterPasswordSignupRoundTrips() {
        val route = roundTrip(EnterPasswordSignup.serializer(),
            EnterPasswordSignup.create("ann1", ProfileType.PARENT, "inv-2", person))
        assertEquals("ann1", route.username)
        assertEquals(ProfileType.PARENT, route.type)
        assertEquals("inv-2", route.code)
        assertEquals(person, route.personInfo)
    }

    @Test
    fun otherOptionsSignupRoundTrips() {
        val route = roundTrip(OtherOptionsSignup.serializer(),
            OtherOptionsSignup.create("ann2", ProfileType.STUDENT, "inv-3", person))
        assertEquals("ann2", route.username)
        assertEquals(ProfileType.STUDENT, route.type)
        assertEquals("inv-3", route.code)
        assertEquals(person, route.personInfo)
    }

    @Test
    fun signupScreenRoundTrips() {
        // Compared after decoding by data-class equality, which checks only the password.
        val credential = RespectRedeemInviteRequest.RedeemInviteCredential(password = "secret")
        val route = roundTrip(SignupScreen.serializer(),
            SignupScreen.create(ProfileType.CHILD, "inv-4", "ann1", person, credential))
        assertEquals(ProfileType.CHILD, route.type)
        assertEquals("inv-4", route.code)
        assertEquals("ann1", route.parentUsername)
        assertEquals(person, route.parentOrGuardianPersonInfo)
        assertEquals(credential, route.parentOrGuardianRedeemCredential)
    }

    @Test
    fun termsAndConditionRoundTrips() {
        val route = roundTrip(TermsAndCondition.serializer(),
            TermsAndCondition.create(ProfileType.PARENT, "inv-5"))
        assertEquals(ProfileType.PARENT, route.type)
        assertEquals("inv-5", route.code)
    }

    /**
     * Only type and code are given, so the three parent fields are never supplied and must still
     * decode to null.
     */
    @Test
    fun signupScreenWithoutParentDetailsDecodesThemToNull() {
        val route = roundTrip(SignupScreen.serializer(),
            SignupScreen.create(ProfileType.STUDENT, "inv-6"))
        assertNull(route.parentUsername)
        assertNull(route.parentOrGuardianPersonInfo)
        assertNull(route.parentOrGuardianRedeemCredential)
    }

    /**
     * Passes null person info explicitly to each create. Decoding must give null back, not a
     * default or empty object.
     */
    @Test
    fun routesWithoutPersonInfoDecodeItToNull() {
        assertNull(roundTrip(CreateAccount.serializer(),
            CreateAccount.create(ProfileType.STUDENT, "inv-8", null)).personInfo)
        assertNull(roundTrip(EnterPasswordSignup.serializer(),
            EnterPasswordSignup.create("ann1", ProfileType.PARENT, "inv-8", null)).personInfo)
        assertNull(roundTrip(OtherOptionsSignup.serializer(),
            OtherOptionsSignup.create("ann2", ProfileType.STUDENT, "inv-8", null)).personInfo)
    }

    @Test
    fun malformedPersonInfoJsonFailsWhileDecoding() {
        // The outer document is valid JSON. Only the string held in personInfoJson is not, so the
        // test requires the failure to come from parsing that inner value.
        val json = """{"profileType":"STUDENT","inviteCode":"inv-7","personInfoJson":"{not json"}"""
        // The exception must arise inside decodeFromString itself, not later when a field is read.
        assertFailsWith<SerializationException> {
            Json.decodeFromString(CreateAccount.serializer(), json)
        }
    }
}
