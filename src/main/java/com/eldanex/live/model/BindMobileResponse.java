package com.eldanex.live.model;

/**
 * The reply to HomeRequest's bindMobile; PhoneLoginActivity takes it as NoopResponseB.
 */
public class BindMobileResponse extends NoopResponseB {
}
