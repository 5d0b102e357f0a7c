package com.eldanex.live.sdk.storage;

/**
 * Has no members and is visible only inside this package.
 */
class Placeholder {
    
}
