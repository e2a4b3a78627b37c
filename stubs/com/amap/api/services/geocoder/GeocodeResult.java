// Plain stand-in for AMap search's GeocodeResult: the forward-geocode answer type (the code never asks for one).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
