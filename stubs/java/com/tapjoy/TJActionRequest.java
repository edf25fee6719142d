// Stand-in for the Tapjoy SDK's TJActionRequest: the purchase or reward request a placement can
// make (the stand-in makes none).
package com.tapjoy;

public interface TJActionRequest {
}
