package com.eldanex.live.model;

/**
 * The reply to HomeRequest.createAddress; AddAddressActivity takes it as EmptyResponseA.
 */
public class CreateAddressResponse extends EmptyResponseA {
}
