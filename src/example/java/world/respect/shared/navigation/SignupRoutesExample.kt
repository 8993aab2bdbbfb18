/*
 * Runs a command-line walk through the five signup routes. For each one it builds the route with
 * its create, encodes it with kotlinx Json, prints the last part of the serial name and the JSON,
 * then decodes that JSON and prints the chosen fields. All routes share the profile type, invite
 * code, name, username and password taken from the arguments. The one exception is SignupScreen,
 * which always gets CHILD and treats the person and username as the parent's or guardian's.
 */
package world.respect.shared.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import world.respect.credentials.passkey.RespectRedeemInviteRequest
import world.respect.shared.viewmodel.manageuser.profile.ProfileType

/**
 * Saves and restores each signup route as a navigation host does: builds it through its create,
 * prints its serialized JSON, decodes that JSON and prints the decoded public fields.
 */
fun main(args: Array<String>) {
    // The destructuring below reads five elements. With fewer it would run past the end of the
    // array, so it prints usage and returns instead. Arguments after the fifth are ignored.
    if (args.size < 5) {
        println("usage: <ProfileType> <inviteCode> <name> <username> <password>")
        return
    }
    // valueOf matches the exact, case-sensitive name CHILD, STUDENT or PARENT. Any other text
    // throws IllegalArgumentException before anything is printed.
    val profileType = ProfileType.valueOf(args[0])
    // The first element is skipped here because it was already parsed into profileType above.
    val (_, inviteCode, name, username, password) = args
    val personInfo = RespectRedeemInviteRequest.PersonInfo(name = name)
    val credential = RespectRedeemInviteRequest.RedeemInviteCredential(password = password)

    saveAndRestore(CreateAccount.serializer(), CreateAccount.create(profileType, inviteCode, personInfo)) {
        "type=${it.type} code=${it.code} personInfo=${it.personInfo}"
    }
    saveAndRestore(EnterPasswordSignup.serializer(),
        EnterPasswordSignup.create(username, profileType, inviteCode, personInfo)) {
        "username=${it.username} type=${it.type} code=${it.code} personInfo=${it.personInfo}"
    }
    saveAndRestore(OtherOptionsSignup.serializer(),
        OtherOptionsSignup.create(username, profileType, inviteCode, personInfo)) {
        "username=${it.username} type=${it.type} code=${it.code} personInfo=${it.personInfo}"
    }
    // A child signs up with the person as parent or guardian.
    saveAndRestore(SignupScreen.serializer(),
        SignupScreen.create(ProfileType.CHILD, inviteCode, username, personInfo, credential)) {
        "type=${it.type} code=${it.code} parentUsername=${it.parentUsername} " +
            "parentOrGuardianPersonInfo=${it.parentOrGuardianPersonInfo} " +
            "parentOrGuardianRedeemCredential=${it.parentOrGuardianRedeemCredential}"
    }
    saveAndRestore(TermsAndCondition.serializer(), TermsAndCondition.create(profileType, inviteCode)) {
        "type=${it.type} code=${it.code}"
    }
}

private fun <T> saveAndRestore(serializer: KSerializer<T>, route: T, decodedFields: (T) -> String) {
    val json = Json.encodeToString(serializer, route)
    // Keeps only the text after the last dot, so a fully qualified serial name prints as its
    // simple name. A name without a dot prints whole.
    println(serializer.descriptor.serialName.substringAfterLast('.'))
    println("  saved:   $json")
    // Decodes from the printed string, not the original object, so the fields shown are exactly
    // what survived the round trip.
    println("  decoded: ${decodedFields(Json.decodeFromString(serializer, json))}")
}
