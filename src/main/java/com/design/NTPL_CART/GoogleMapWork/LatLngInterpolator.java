/*
 * Computes a point a given fraction of the way between two map coordinates, with three
 * interchangeable ways of doing it behind one interface. Spherical follows the great-circle arc by
 * spherical linear interpolation. LinearFixed blends latitude and longitude separately but takes
 * the shorter way across the ±180° longitude seam. Linear blends both straight, with no seam
 * handling. None of them keeps state, so one instance can serve any number of calls, with fraction
 * running from 0 (from) to 1 (to).
 */
package com.design.NTPL_CART.GoogleMapWork;

import com.google.android.gms.maps.model.LatLng;

public interface LatLngInterpolator {
    LatLng interpolate(float fraction, LatLng from, LatLng to);

    public static class Spherical implements LatLngInterpolator {
        public LatLng interpolate(float fraction, LatLng from, LatLng to) {
            double fromLat = Math.toRadians(from.latitude);
            double fromLng = Math.toRadians(from.longitude);
            double toLat = Math.toRadians(to.latitude);
            double toLng = Math.toRadians(to.longitude);
            double cosFromLat = Math.cos(fromLat);
            double cosToLat = Math.cos(toLat);
            double angle = computeAngleBetween(fromLat, fromLng, toLat, toLng);
            double sinAngle = Math.sin(angle);
            // A near-zero sine means the two points coincide or are antipodal, where the weights
            // below would divide by almost zero, so the start point is returned as is.
            if (sinAngle < 1e-6) {
                return from;
            } else {
                // Slerp weights: at fraction 0, a is 1 and b is 0, giving from; at fraction 1 it
                // is the reverse, giving to.
                double a = (Math.sin((1 - fraction) * angle) / sinAngle);
                double b = (Math.sin(fraction * angle) / sinAngle);
                // Each point becomes a unit vector in 3-D, the vectors are blended, and atan2
                // turns the blend back into latitude and longitude.
                double x = a * cosFromLat * Math.cos(fromLng) + b * cosToLat * Math.cos(toLng);
                double y = a * cosFromLat * Math.sin(fromLng) + b * cosToLat * Math.sin(toLng);
                double z = a * Math.sin(fromLat) + b * Math.sin(toLat);
                double lat = Math.atan2(z, Math.sqrt(x * x + y * y));
                double lng = Math.atan2(y, x);
                return new LatLng(Math.toDegrees(lat), Math.toDegrees(lng));
            }
        }

        private double computeAngleBetween(double fromLat, double fromLng, double toLat, double toLng) {
            double dLat = fromLat - toLat;
            double dLng = fromLng - toLng;
            // Haversine formula; returns the central angle in radians, not a distance.
            return 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(dLat / 2), 2) + Math.cos(fromLat) * Math.cos(toLat) * Math.pow(Math.sin(dLng / 2), 2)));
        }
    }

    public static class LinearFixed implements LatLngInterpolator {
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lngDelta = b.longitude - a.longitude;
            // Example: 170 to -170 gives a delta of -340, which becomes +20, so the path crosses
            // the 180° line instead of running 340° the long way.
            if (Math.abs(lngDelta) > 180) {
                lngDelta -= Math.signum(lngDelta) * 360;
            }

            double lng = lngDelta * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }

    public static class Linear implements LatLngInterpolator {
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double latDelta = b.latitude - a.latitude;
            double lat = latDelta * fraction + a.latitude;
            // No seam correction here, so 170 to -170 travels the full 340°.
            double lngDelta = b.longitude - a.longitude;
            double lng = lngDelta * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }
}
