package com.eldanex.live.model;

/**
 * The reply to HomeRequest.deleteAddress.
 */
public class DeleteAddressResponse extends EmptyResponseB {
}
