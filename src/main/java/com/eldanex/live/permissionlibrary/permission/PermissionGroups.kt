/*
 * Maps individual permission names to whole permission groups, each group array being built lazily
 * from its Permissions provider. getGroupsFor joins the given names into one string and tests it
 * for fixed substrings, adding each matched group once, in the fixed order calendar, camera,
 * contacts, location, microphone, phone, sensors, storage. Matching is by substring, so any name
 * containing RECORD selects the microphone group.
 */
package com.eldanex.live.permissionlibrary.permission

object PermissionGroups {

    /**
     * Each array is computed on its first read and reused afterwards.
     */
    val CALENDAR: Array<String> by lazy { CalendarPermissions.INSTANCE.invoke() }
    val CAMERA: Array<String> by lazy { CameraPermissions.INSTANCE.invoke() }
    val CONTACTS: Array<String> by lazy { ContactsPermissions.INSTANCE.invoke() }
    val LOCATION: Array<String> by lazy { LocationPermissions.INSTANCE.invoke() }
    val MICROPHONE: Array<String> by lazy { AudioPermissions.INSTANCE.invoke() }
    val PHONE: Array<String> by lazy { PhoneStatePermissions.INSTANCE.invoke() }
    val SENSORS: Array<String> by lazy { SensorPermissions.INSTANCE.invoke() }
    val STORAGE: Array<String> by lazy { StoragePermissions.INSTANCE.invoke() }

    fun getGroupsFor(vararg permissions: String): Array<String> {
        // contentToString joins all names into one bracketed string, so each check below tests
        // every name at once; with no arguments it is "[]" and the result is empty.
        val allPermissions = permissions.contentToString()
        val permissionGroups = mutableListOf<String>()

        if (allPermissions.contains("CALENDAR")) {
            permissionGroups.addAll(CALENDAR)
        }
        if (allPermissions.contains("CAMERA")) {
            permissionGroups.addAll(CAMERA)
        }
        // GET_ACCOUNTS also selects the contacts group.
        if (allPermissions.contains("CONTACTS") || allPermissions.contains("GET_ACCOUNTS")) {
            permissionGroups.addAll(CONTACTS)
        }
        if (allPermissions.contains("ACCESS_FINE_LOCATION") || allPermissions.contains("ACCESS_COARSE_LOCATION")) {
            permissionGroups.addAll(LOCATION)
        }
        if (allPermissions.contains("RECORD")) {
            permissionGroups.addAll(MICROPHONE)
        }
        if (allPermissions.contains("READ_PHONE_STATE")) {
            permissionGroups.addAll(PHONE)
        }
        if (allPermissions.contains("BODY")) {
            permissionGroups.addAll(SENSORS)
        }
        if (allPermissions.contains("STORAGE")) {
            permissionGroups.addAll(STORAGE)
        }
        // A group matched by several names is added once, but nothing removes a permission that
        // appears in two groups.
        return permissionGroups.toTypedArray()
    }

}
