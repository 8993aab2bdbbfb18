/*
 * Three fixed values, which callers resolve by their exact names.
 */
package world.respect.shared.viewmodel.manageuser.profile

/**
 * Who signs up through an invite. A child signs up with a parent's or guardian's details.
 */
enum class ProfileType {
    CHILD, STUDENT, PARENT
}
