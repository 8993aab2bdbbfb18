package world.respect.shared.navigation

/**
 * Marks a route of the app's navigation graph. Each route is @Serializable, so a navigation host
 * can save it and decode it again.
 */
interface RespectAppRoute
