/*
 * Lets the user place a series of points on a Google map and fetches a route, addresses and
 * elevations for them from Google web services, while showing banner and interstitial ads. The
 * points live in four parallel lists. onPause writes those lists, the camera and the route
 * settings to the default shared preferences, and onResume reads them back, rebuilds the lists and
 * calls requestDirections. A map VIEW intent handled in onCreate writes its target into the same
 * preference keys, so onResume's camera move picks it up. Each network request builds its URL on
 * the calling thread and then starts a new thread running a task object that receives the
 * activity.
 */
package com.valtadex.distancecalc4;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

/**
 * Task, listener and runnable classes receive this activity in their constructors and work through
 * its package-visible fields and methods, so renaming or narrowing those members affects them.
 */
public class MainActivity extends FragmentActivity implements LocationListener {
	
	int startX = 0;
	int locationFound = 0;
	/**
	 * points, heights, distances and addresses are parallel lists. Index i in each describes the
	 * same point, so they must grow, shrink and clear together.
	 */
	List<LatLng> points = new ArrayList<LatLng>();
	List<Double> heights = new ArrayList<Double>();
	List<Double> distances = new ArrayList<Double>();
	List<String> addresses = new ArrayList<String>();
	/**
	 * 1 requests walking directions and 0 requests driving; requestDirections treats any value
	 * other than 0 as walking.
	 */
	int walkMode = 1;
	/**
	 * 1 adds avoid=tolls to the directions request; any other value leaves it out.
	 */
	int avoidTolls = 0;
	/**
	 * Selects the display unit: 0 metres, 1 kilometres, 2 miles, 3 feet, 4 yards. formatDistance
	 * and getUnitLabel return an empty string for any other value.
	 */
	int unitIndex = 0;
	int avoidHighways = 0;
	int routeDistance = 0;
	int mapTypeIndex;
	
	double lastDistance = 0.0;
	double straightDistance = 0.0;
	/**
	 * Created while the activity is being built, so it posts to the main thread; onCreate uses it
	 * to delay a q geocode until after onResume.
	 */
	Handler handler = new Handler();
	int firstLegDuration;
	int firstLegDistance;
	
	GoogleMap map;
	LocationManager locationManager;
	String firstLegPolyline;
	
	// AdMob
	AdView bannerView;
	AdfurikunLayout adfurikunBanner;
	String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	InterstitialAd interstitialAd;
	String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	/**
	 * Set to 1 by checkStartCount only when the saved start count is above 2; showInterstitial
	 * shows an ad only while it is positive.
	 */
	int showInterstitialFlag = 0;
	String adfurikunAppKey = "YOUR_ADFURIKUN_APP_KEY";
	
	
	/**
	 * Called from onResume and paired with destroyBannerAd in onPause, so each resume adds one
	 * fresh banner to an emptied container instead of stacking banners.
	 */
	public void loadBannerAd() {
		try {
			bannerView = new AdView( this );
			bannerView.setAdUnitId( bannerAdUnitId );
			bannerView.setAdSize( AdSize.BANNER );
					
			RelativeLayout rl = (RelativeLayout)findViewById( R.id.rltBanner );

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
			layoutParams.addRule( RelativeLayout.CENTER_IN_PARENT );
			rl.addView( bannerView, layoutParams );
			
			AdRequest adRequest = new AdRequest.Builder().build();
			// The error listener gets the container, so it can act on the banner's layout if
			// loading fails.
			bannerView.setAdListener( new AdLoadErrorListener( this, rl ) );
			bannerView.loadAd( adRequest );
      } catch ( Exception e ) {
      	((RelativeLayout)findViewById( R.id.rltBanner )).removeAllViews();
    	  bannerView = null;
    	  showAdfurikunBanner();
      }   
	}
	
	/**
	 * Uses the application context rather than the activity, and starts rotation immediately after
	 * the key is set.
	 */
	public void showAdfurikunBanner() {
		adfurikunBanner = new AdfurikunLayout( getApplicationContext() );
		RelativeLayout rl = (RelativeLayout)findViewById( R.id.rltBanner );
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
		layoutParams.addRule( RelativeLayout.CENTER_IN_PARENT );
		rl.addView( adfurikunBanner, layoutParams );
		
		adfurikunBanner.setAdfurikunAppKey( adfurikunAppKey );
		adfurikunBanner.startRotateAd();
	}
	
	/**
	 * Removes every child of the banner container, which takes out the Adfurikun banner too, even
	 * though only the AdMob view is destroyed explicitly.
	 */
	public void destroyBannerAd() {
		if ( bannerView != null ) {
			bannerView.destroy();
			bannerView = null;
		}
		((RelativeLayout)findViewById( R.id.rltBanner )).removeAllViews();
	}
	
	/**
	 * Reads and increments a launch counter kept in shared preferences. Example: on the first
	 * start the stored count is 0, so the overlay is hidden and 1 is saved; on the fourth start
	 * the count is 3, so an interstitial is created and loaded behind the overlay.
	 */
	public void checkStartCount() {
		
		// Count startup
		showInterstitialFlag = 0;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
  	SharedPreferences.Editor prefEditor = prefs.edit();
  	int startCount = prefs.getInt( "startcount", 0 );
		
  	// Show loading overlay
  	RelativeLayout rlt = (RelativeLayout)findViewById( R.id.rltLoading );
  	rlt.setVisibility( View.VISIBLE );
  	
		// The count is read before it is incremented, so this branch first runs on the fourth
		// start.
		if ( startCount > 2 ) {
			// Set flag to show interstitial
			showInterstitialFlag = 1;
			// Instantiate AdMob interstitial
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId( interstitialAdUnitId );

			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice( "17A58236326A3AE1C93AEC48207DADB8" )
			.addTestDevice( "A6D95B4BDEE87502C79A5A7A92BD63E8" )
			.addTestDevice( "93265E5DCAEFAC3A185B65E7CFE67A26" )
			.addTestDevice( "A6D95B4BDEE87502C79A5A7A92BD63E8" )
			.build();

			interstitialAd.setAdListener( new AdEventListener( this, adRequest ) );
			interstitialAd.loadAd(adRequest);
			// Hides the loading overlay after 10 seconds whether or not the interstitial has
			// loaded; the ad listener receives the request, so it can reuse it.
			new Handler().postDelayed( new HideLoadingRunnable(this), 10000 );
		} else {
     	rlt.setVisibility( View.GONE );
		}
		
  	// Increment startup counter
  	startCount++;
  	prefEditor.putInt( "startcount", startCount );
  	// commit writes synchronously, so the new count is on disk before the method returns.
  	prefEditor.commit();
	}
	
	/**
	 * Called from onRestart. When the ad is not ready it starts another load for the next restart
	 * instead of waiting. Nothing happens on runs where checkStartCount created no interstitial.
	 */
	void showInterstitial() {
		if ( interstitialAd != null ) {
			if ( showInterstitialFlag > 0 && interstitialAd.isLoaded() ) interstitialAd.show();
			else loadInterstitial();
		}
	}
	
	void loadInterstitial() {
		// The isLoaded and isLoading checks keep repeated restarts from starting overlapping loads
		// of the same ad.
		if ( interstitialAd != null && !interstitialAd.isLoaded() && !interstitialAd.isLoading() ) { 
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice( "17A58236326A3AE1C93AEC48207DADB8" )
			.addTestDevice( "A6D95B4BDEE87502C79A5A7A92BD63E8" )
			.addTestDevice( "93265E5DCAEFAC3A185B65E7CFE67A26" )
			.addTestDevice( "A6D95B4BDEE87502C79A5A7A92BD63E8" )
			.build();
			interstitialAd.loadAd( adRequest );
		}
	}
	
	// Calculate distance between two coordinates on the ellipsoid
	double distanceBetween( LatLng point1, LatLng point2 ) {
		// Treats the two points as a small flat patch around their mean latitude. Example: on the
		// equator, 1 degree of longitude apart, sinLat is 0 and denom is 1, so the distance is
		// 6378137 × 0.0174533 ≈ 111319 m.
		final double majorRadius = 6378137;                // Ellipsoidal semi-major axis (radius at equator)
		final double eSquared = 0.00669437999019758;       // Square of eccentricity
		final double meridianNumerator = 6335439.32729246; // majorRadius * ( 1 - eSquared )

	  // Get latitude and longitude of input points in degrees
	  double lat1 = point1.latitude;
	  double lon1 = point1.longitude;
	  double lat2 = point2.latitude;
	  double lon2 = point2.longitude;

	  // The mean latitude sets both curvature radii. Both differences are signed, but squaring in
	  // the final sum removes the sign, so the result is the same in either order.
	  double avgLat = this.toRadians( ( lat1 + lat2 ) / 2 );
	  double latDiff = this.toRadians( lat1 - lat2 );
	  double lonDiff = this.toRadians( lon1 - lon2 );

	  double sinLat = Math.sin( avgLat );
	  double denom = Math.sqrt( 1.0 - eSquared * sinLat * sinLat );

	  // Calc meridian radius
	  double meridianRadius = meridianNumerator / ( denom * denom * denom );
	  double primeVerticalRadius = majorRadius / denom;

	  // North-south and east-west components of the distance
	  double northSouthDistance = latDiff * meridianRadius;
	  // The cosine shrinks east-west distance toward the poles. The raw longitude difference is
	  // used without wrapping, so points on either side of the 180th meridian give a difference
	  // near 360 degrees.
	  double eastWestDistance = lonDiff * primeVerticalRadius * Math.cos( avgLat );
	  double distance = Math.sqrt( eastWestDistance * eastWestDistance + northSouthDistance * northSouthDistance );

	  return distance;
	}
	
	/**
	 * Geocoder runs synchronously on the calling thread, here the main thread through the handler
	 * post in onCreate. The camera keeps its current tilt and bearing and zooms to 16. No match,
	 * or an IOException, leaves the camera unchanged.
	 */
	void moveToLocationName( String locationName ) {
    Geocoder geocoder = new Geocoder( this, Locale.getDefault() );
    List<Address> addressList = null;
    try {
      addressList = geocoder.getFromLocationName( locationName, 1 );
      if ( addressList.size() == 0 ) return;
      Address addr = addressList.get(0);
      double lat = addr.getLatitude();
      double lng = addr.getLongitude();
      double tilt = map.getCameraPosition().tilt;
      double bearing = map.getCameraPosition().bearing;
      LatLng latLng = new LatLng( lat, lng );
      CameraUpdate camera = CameraUpdateFactory
              .newCameraPosition(new CameraPosition(latLng, 16, (float)tilt, (float)bearing));
      map.animateCamera( camera );
    } catch ( IOException e ) {
      e.printStackTrace();
    }
	}
	
	// Convert degrees to radians
	private double toRadians ( double degrees ) {
		// Example: 180 degrees gives π and 90 degrees gives π/2.
		return Math.PI * degrees / 180;
	}
	
	// Scheme and host of the web services; the system property maps.api points them at another server
	String apiHost( String scheme ) {
		return System.getProperty( "maps.api", scheme + "://maps.googleapis.com" );
	}
	
	// Fetch geocode from plaintext address
	private void fetchGeocode( String address ) {
    double lat = map.getCameraPosition().target.latitude;
    double lng = map.getCameraPosition().target.longitude;
		ProgressBar pb = (ProgressBar)findViewById( R.id.progressBar1 );
		pb.setVisibility( View.VISIBLE );
		String mode = "address";
		String url = null;
		try {
			// URLEncoder uses form encoding, so "Tokyo Tower" is sent as "Tokyo+Tower". The
			// language parameter comes from the default locale's language code.
			url = apiHost( "https" ) + "/maps/api/geocode/json?" + mode + "=" + URLEncoder.encode( address, "utf-8" ) + "&language=" + Locale.getDefault().getLanguage();
		} catch ( UnsupportedEncodingException e1 ) {
			e1.printStackTrace();
		}
		(new Thread( new GeocodeFetchTask( this, url ) )).start();	
	}
	
	/**
	 * Method to decode polyline points
	 * */
	final List<LatLng> decodePolyline( String encoded ) {

		List<LatLng> poly = new ArrayList<LatLng>();
		int index = 0, len = encoded.length();
		int lat = 0, lng = 0;

	  while ( index < len ) {
	      int b, shift = 0, result = 0;
	      do {
	          // Each character minus 63 carries five data bits in its low bits, and the 0x20 bit
	          // means another chunk follows. Example: "A" is 65 − 63 = 2, which has no
	          // continuation bit, so the result is 2.
	          b = encoded.charAt ( index++ ) - 63;
	          result |= (b & 0x1f) << shift;
	          shift += 5;
	      } while (b >= 0x20);
	      // The low bit holds the sign in zigzag form. A result of 2 gives +1, and "@" gives a
	      // result of 1, so ~0 = −1.
	      int dlat = (( result & 1 ) != 0 ? ~(result >> 1) : ( result >> 1 ) );
	      lat += dlat;

	      shift = 0;
	      result = 0;
	      do {
	          b = encoded.charAt(index++) - 63;
	          result |= (b & 0x1f) << shift;
	          shift += 5;
	      } while (b >= 0x20);
	      int dlng = (( result & 1 ) != 0 ? ~(result >> 1) : ( result >> 1 ) );
	      lng += dlng;

	      // Totals are stored as degrees × 100000, so a running total of 3850000 becomes 38.5.
	      LatLng p = new LatLng( lat / 100000.0, lng / 100000.0 );
	      poly.add(p);
	  }

	  return poly;
	}

	/**
	 * Method to schedule timer task
	 * */ 
	final void scheduleTask() {
		// Each call creates a new Timer whose own background thread runs LocationTimerTask once
		// after 100 ms, not on the main thread.
		Timer timer = new Timer();	
		TimerTask timerTask = new LocationTimerTask(this);
		timer.schedule( timerTask, 100 );
	}
	
	// Whether index still holds point; clear all, a removal or a drag may have changed the lists
	// since a lookup for it began.
	boolean holdsPoint( int index, LatLng point ) {
		// The bounds check runs first, so a list that has shrunk returns false instead of
		// throwing. equals compares coordinates, so a point dragged to new coordinates also fails.
		return index < points.size() && points.get( index ).equals( point );
	}
	
	int minOf( int a, int b ) {
		if ( a <= b ) return a;
		else return b;
	}

	// Request directions using Google Directions API
	void requestDirections( int fitMap ) {
		
		// With no points the method returns before clearing the map or showing the progress bar.
		int count = points.size();
		if ( count == 0 ) {
			return;
		}

		ProgressBar pb = (ProgressBar)findViewById( R.id.progressBar1 );
		pb.setVisibility( View.VISIBLE );

		// Clear current map
		map.clear();
		
		String orig, dest;
		
		// The first point is always the origin. The last point is the destination, and with one
		// point both are that point.
		orig = "origin=" + String.valueOf( points.get( 0 ).latitude ) + "," +
				String.valueOf( points.get( 0 ).longitude );

		if ( count == 1 ) {
			dest = "&destination=" + String.valueOf( points.get( 0 ).latitude ) + "," +
					String.valueOf( points.get( 0 ).longitude );
		} else {
			dest = "&destination=" + String.valueOf( points.get( points.size() - 1 ).latitude ) + "," +
					String.valueOf( points.get( points.size() - 1 ).longitude );
		}
		
		String wp = "";
		
		if ( count > 2 ) {
			wp = "&waypoints=";
			// At most eight intermediate points are sent as waypoints, from indexes 1 to min(count
			// − 1, 9) − 1. Example: with 5 points, indexes 1 to 3 go as waypoints and index 4 is
			// the destination; with 12 points, only indexes 1 to 8 go.
			for ( int i = 1; i < this.minOf( count - 1, 9 ); i++ ) {
				if ( i > 1 ) wp += "%7C";
				wp += points.get( i ).latitude + "," + points.get( i ).longitude;
			}
		} 
		
		String sensor = "&sensor=true";
		String mode = "&mode=walking";
		// Example: with walkMode 0, tolls and highways both avoided, and two points, the
		// parameters end with "&mode=driving&avoid=tolls%7Chighways&sensor=true".
		if ( walkMode == 0 ) {
			mode = "&mode=driving";
		}
		String avoid = "";
		if ( avoidTolls == 1 ) {
			avoid += "&avoid=tolls";
		}
		// Both restrictions go in one avoid value, joined by "|" (%7C).
		if ( avoidHighways == 1 ) {
			avoid += ( avoid.length() > 0 ? "%7C" : "&avoid=" ) + "highways";
		}
		String output = "json";
		String params = orig + dest + wp + mode + avoid + sensor;
		// The URL is built on the calling thread. RouteFetchTask receives the point count at
		// request time, so it can compare that with the lists once the reply arrives.
		String url = apiHost( "http" ) + "/maps/api/directions/" + output + "?" + params;

		(new Thread( new RouteFetchTask( this, count, url ) ) ).start();
	}
	
	// Fetch place name from whole address string
	void reverseGeocode( int index, LatLng coords, int threadCount ) {
		String sensor = "&sensor=true";
		String output = "json";
		// The language comes from the resource configuration's locale, while fetchGeocode uses
		// Locale.getDefault.
		String params = "language=" + getResources().getConfiguration().locale.getLanguage() + "&latlng=" + String.valueOf( coords.latitude ) + "," + String.valueOf( coords.longitude );
		String url = apiHost( "http" ) + "/maps/api/geocode/" + output + "?" + params + sensor;
		ProgressBar pb = (ProgressBar)findViewById( R.id.progressBar1 );
		pb.setVisibility( View.VISIBLE );
		(new Thread( new AddressFetchTask( this, url, index, threadCount ) ) ).start();
	}
	
	// Fetch elevation data using Google Elevation API
  void requestElevation( int index, LatLng coords, int threadCount ) {
		String sensor = "&sensor=true";
		String output = "json";
		String params = "locations=" + String.valueOf( coords.latitude ) + "," + String.valueOf( coords.longitude );
		String url = apiHost( "http" ) + "/maps/api/elevation/" + output + "?" + params + sensor;
		(new Thread( new ElevationFetchTask( this, url, index ) ) ).start();	
	}
  
  /**
   * Converts a distance in metres using unitIndex. Example: 1500 m gives "1500.00", "1.500" km or
   * "0.932" mi. String.format uses the default locale, so the decimal separator can be a comma.
   */
  public String formatDistance( double distance ) {
  	String unit = "";
  	// Format distance according to unit preference.
		if ( unitIndex == 0 ) {
  		// Meters:
			unit = String.format( "%.2f", distance );
  	} else if ( unitIndex == 1 ) {
  		// Kilometers:
  		unit = String.format( "%.3f", 0.001 * distance );
  	} else if ( unitIndex == 2 ) {
  		// Miles:
  		unit = String.format( "%.3f", 0.000621371192 * distance );
  	} else if ( unitIndex == 3 ) {
			// Feet:
			unit = String.format( "%.2f", 3.2808399 * distance );
		} else if ( unitIndex == 4 ) {
			// Yards:
			unit = String.format( "%.2f", 1.0936133 * distance );
		}
		return unit;
  }
  
  /**
   * Uses the same index values as formatDistance, so a label and a formatted number always
   * describe the same unit.
   */
  public String getUnitLabel() {
  	String unit = "";
  	if ( unitIndex == 1 ) {
  		// Kilometers:
  		unit = "km";
  	} else if ( unitIndex == 2 ) {
  		// Miles:
  		unit = "mi";
  	} else if ( unitIndex == 3 ) {
  		// Feet:
  		unit = "ft";
  	} else if ( unitIndex == 4 ) {
  		// Yards:
  		unit = "yd";
  	} else if ( unitIndex == 0 ) {
  		// Meters:
  		unit = "m";
  	}
  	return unit;
  }
	  
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 with RESULT_OK is handled here. The speech recognizer's candidate
		// phrases fill a choice dialog, and other results go straight to super.
		if (requestCode == 0 && resultCode == RESULT_OK) {
	    ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
	    // The array is final so the click listener can read the chosen entry.
	    final CharSequence[] commands = results.toArray( new CharSequence[ results.size() ] );
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle( R.string.select )
	    .setItems( commands, new DialogInterface.OnClickListener() {	
	    	public void onClick( DialogInterface dialog, int which ) {
			    // A picked phrase is sent to the geocode service on a background thread, as typed
			    // search text would be.
			    fetchGeocode( commands[which].toString() );
	    	}
	    });
	    builder.show();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	@Override
	public void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.activity_main );
		// Runs before the map lookup, so the ad counter advances even on devices where the map is
		// unavailable.
		checkStartCount();
		avoidTolls = 0;
		avoidHighways = 0;

		// Get reference to map fragment
		map = ( (SupportMapFragment) getSupportFragmentManager().findFragmentById( R.id.map ) ).getMap();
		locationManager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
		// getMap returns null when the map is unavailable. In that case no buttons or listeners
		// are wired and only the alert text is shown.
		if ( map != null ) {
      map.setMapType( GoogleMap.MAP_TYPE_NORMAL );
      mapTypeIndex = 0;
			map.setMyLocationEnabled( true );
			UiSettings uis = map.getUiSettings(); 
			uis.setMyLocationButtonEnabled( false );
			uis.setRotateGesturesEnabled( true );
			uis.setCompassEnabled( true );
			uis.setZoomControlsEnabled( false );
      
      Intent oIntent = getIntent();
      LatLng target = null;
      // Example: "geo:35.0,139.0?z=12" splits at "?" into "geo:35.0,139.0", which becomes
      // "geo,35.0,139.0" after ":" is replaced. Index 1 gives latitude 35.0, index 2 gives
      // longitude 139.0, and "z=12" gives zoom 12.
      if ( oIntent != null && "android.intent.action.VIEW".equals( oIntent.getAction() ) ) {
      	String str = oIntent.getData().toString();
      	String [] sep = str.split("\\?");
      	str = sep[0];
      	str = str.replace(":", ",");
      	String [] coords = str.split(",");
      	if ( coords.length > 2 ) {
      		try {
      			target = new LatLng( Double.parseDouble( coords[1] ), Double.parseDouble( coords[2] ) );
      		} catch ( NumberFormatException ex ) {
      			// Unreadable coordinates leave the camera where it was.
      		}
      	}
      	float zm = 16;
      	// Only the first query parameter is examined. A z value that fails to parse leaves the
      	// zoom at 16. A q value is geocoded as it appears in the URI, once onResume has moved the
      	// camera, so that the place is where the camera ends.
      	if ( sep.length != 1 ) {
      		final String [] part = sep[1].split("=");
      		// "z" with no value throws ArrayIndexOutOfBoundsException on part[1], which the catch
      		// absorbs, so the zoom stays 16.
      		if ( part[0].equals( "z" ) ) {
          	try {
          		zm = (float)Double.parseDouble( part[1] );
          	} catch ( Exception ex ) {
          		// Ignore
          	}
      		} else if ( part[0].equals( "q" ) && part.length > 1 ) {
      			handler.post( new Runnable() {
      				public void run() {
      					moveToLocationName( part[1] );
      				}
      			} );
      		}
      	}
      	
      	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
      	SharedPreferences.Editor prefEditor = prefs.edit();
      	// The target is saved under the keys onResume reads, so the camera moves there when the
      	// activity resumes. Without parsed coordinates the zoom is not saved either.
      	if (target!=null) {
      		prefEditor.putString( "latitude", String.valueOf( target.latitude ) );
      		prefEditor.putString( "longitude", String.valueOf( target.longitude ) );
      		prefEditor.putString( "zoom", String.valueOf( zm ) );
      		prefEditor.commit();
      	}
      }
      
			// Place search box animation
			final LinearLayout pnlPlaceSearch = (LinearLayout)findViewById( R.id.lnrPlacesearch );
			pnlPlaceSearch.setVisibility( View.GONE );
			final Button btnClosePlaceSearch = (Button)findViewById( R.id.btnClosePlacesearch );
			final Button btnOpenPlaceSearch = (Button)findViewById( R.id.btnOpenPlacesearch );
			btnOpenPlaceSearch.setOnClickListener( new SlideOutClickListener( this, pnlPlaceSearch, btnClosePlaceSearch, btnOpenPlaceSearch ) );
			btnClosePlaceSearch.setOnClickListener( new PlaceSearchSlideOutClick( this, btnClosePlaceSearch, btnOpenPlaceSearch ) );
			
			// Settings box animation
			final LinearLayout pnlSettings = (LinearLayout)findViewById( R.id.lnrSettings );
			pnlSettings.setVisibility( View.GONE );
			final Button btnCloseSettings = (Button)findViewById( R.id.btnCloseSettings );
			final Button btnOpenSettings = (Button)findViewById( R.id.btnOpenSettings );
			btnOpenSettings.setOnClickListener( new SlideOutClick( this, pnlSettings, btnCloseSettings, btnOpenSettings ) );
			btnCloseSettings.setOnClickListener( new SettingsSlideOutClick( this, btnCloseSettings, btnOpenSettings ) );
			
			Button btnSearch = (Button)findViewById(R.id.btnSearch);
			btnSearch.setOnClickListener( new AreaSearchClick(this) );
			
			Button btnPoint = (Button)findViewById( R.id.btnPoint );
			btnPoint.setOnClickListener( new MyLocationClick(this) );
			
			Button btnMode = (Button)findViewById( R.id.btnMode );
			btnMode.setOnClickListener( new MapTypeClick(this) );
			
			Button btnSet = (Button)findViewById( R.id.btnSet );
			btnSet.setOnClickListener( new AddPointClick(this) );
			
			Button btnTraffic = (Button)findViewById( R.id.btnTraffic );
			btnTraffic.setOnClickListener( new TrafficToggleClick(this) );
			
			Button btnClear = (Button)findViewById( R.id.btnClear );
			btnClear.setOnClickListener(new ClearAllClick(this));
			
			// Settings box buttons
			Button btnToll = (Button)findViewById( R.id.btnToll );
			btnToll.setOnClickListener( new TollToggleClick( this, btnToll ) );
			
			Button btnHighway = (Button)findViewById( R.id.btnHighway );
			btnHighway.setOnClickListener( new HighwayToggleClick(this, btnHighway) );
			
			Button btnWalk = (Button)findViewById( R.id.btnWalk );
			btnWalk.setOnClickListener( new WalkDriveToggleClick(this, btnWalk) );
			
			Button btnIntent = (Button)findViewById( R.id.btnIntent );
			btnIntent.setOnClickListener( new OpenMapIntentClick(this) );
			
			Button btnApps = (Button)findViewById( R.id.btnApps );
			// The button is hidden unless the default locale is exactly Japanese in Japan. Its
			// listener is still attached, which does no harm for a hidden view.
			if ( !Locale.JAPAN.equals( Locale.getDefault() ) ) {
				btnApps.setVisibility( View.GONE );
			}
			btnApps.setOnClickListener( new OpenWebsiteClick(this) );
		
			Button btnMeter = (Button)findViewById( R.id.btnMeter );
			btnMeter.setOnClickListener( new UnitCycleClick(this, btnMeter) );
			
			Button btnSound = (Button)findViewById( R.id.btnSound );
			btnSound.setOnClickListener( new VoiceSearchClick(this) );	

			// Set event listener for marker drag
			map.setOnMarkerDragListener( new MarkerDragListener(this) );
	    
	    // Set markerclick listener
	    map.setOnMarkerClickListener( new MarkerClickListener(this) );
	    
		} else {
			// Without a map, none of the click or marker listeners above are registered.
			TextView tv = (TextView)findViewById( R.id.txtAlert );
			tv.setVisibility( View.VISIBLE );
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onLocationChanged(Location location) {
	}


	@Override
	public void onPause() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( this );
		SharedPreferences.Editor prefedit = prefs.edit();
		// Without a map (see onCreate) there is no camera to keep.
		if ( map != null ) {
			prefedit.putString( "latitude", String.valueOf( map.getCameraPosition().target.latitude ) );
			prefedit.putString( "longitude", String.valueOf( map.getCameraPosition().target.longitude ) );
			prefedit.putString( "zoom", String.valueOf( map.getCameraPosition().zoom ) );
			prefedit.putString( "tilt", String.valueOf( map.getCameraPosition().tilt ) );
			prefedit.putString( "bearing", String.valueOf( map.getCameraPosition().bearing  ) );
		}
		// Settings are stored as strings, and onResume parses them back with Integer.parseInt.
		prefedit.putString( "walk", String.valueOf( walkMode ) );
		prefedit.putString( "toll", String.valueOf( avoidTolls ) );
		prefedit.putString( "unit", String.valueOf( unitIndex ) );
		prefedit.putString( "highway", String.valueOf( avoidHighways ) );
		String s1 = "", s2 = "", s3 = "", s4 = "", s5 = "";
		// Each list becomes one tab-joined string. Position i in all five strings describes the
		// same point, so the lists must be the same length here. An empty list is saved as empty
		// strings.
		for ( int i = 0; i < points.size(); i++ ) {
			if ( i > 0 ) {
				s1 += "\t";
				s2 += "\t";
				s3 += "\t";
				s4 += "\t";
				s5 += "\t";
			}
			s1 += String.valueOf( points.get( i ).latitude );
			s2 += String.valueOf( points.get( i ).longitude );
			s3 += String.valueOf( heights.get( i ) );
			s4 += String.valueOf( distances.get( i ) );
			s5 += addresses.get( i );
		}
		prefedit.putString( "lat", s1 );
		prefedit.putString( "lng", s2 );
		prefedit.putString( "hit", s3 );
		prefedit.putString( "dst", s4 );
		prefedit.putString( "addr", s5 );
		prefedit.commit();
		// Removes the banner so that onResume's loadBannerAd starts with an empty container.
		destroyBannerAd();
		super.onPause();
	} 

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
	
	@Override
	protected void onRestart() {
      super.onRestart();
      // Runs when the activity returns from being stopped, not on the first start.
      showInterstitial();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// These defaults apply only before any camera has been saved by onPause or by a VIEW
		// intent.
		double lt = Double.parseDouble( prefs.getString("latitude", "37.421996" ) );
		double ln = Double.parseDouble( prefs.getString( "longitude", "-122.083911" ) );
		float zm = Float.parseFloat( prefs.getString( "zoom", "10.0" ) );
		float tl = Float.parseFloat( prefs.getString( "tilt", "0.0" ) );
		float br = Float.parseFloat( prefs.getString( "bearing", "0.0" ) );
		CameraUpdate camera = CameraUpdateFactory.newCameraPosition( new CameraPosition( new LatLng( lt, ln ), zm, tl, br ) );
		if ( map != null ) map.moveCamera( camera );
		// Only non-default states change the toggle buttons here, so the layout's own initial look
		// has to match walking, tolls allowed and highways allowed.
		walkMode = Integer.parseInt( prefs.getString( "walk", "1" ) );
		avoidTolls = Integer.parseInt( prefs.getString( "toll", "0" ) );
		unitIndex = Integer.parseInt( prefs.getString( "unit", "0" ) );
		avoidHighways = Integer.parseInt( prefs.getString( "highway", "0" ) );
		Button btnWalk = (Button)findViewById( R.id.btnWalk );
		if ( walkMode == 0 )  {
			btnWalk.setBackgroundResource( R.drawable.toggleoff );
			btnWalk.setText( R.string.drive );
		}
		Button btnToll = (Button)findViewById( R.id.btnToll );
		if ( avoidTolls == 1 ) {
			btnToll.setBackgroundResource( R.drawable.toggleon );
		}
		Button btnHighway = (Button)findViewById( R.id.btnHighway );
		if ( avoidHighways == 1 ) {
			btnHighway.setBackgroundResource( R.drawable.toggleon );
		}
		
		Button btnMeter = (Button)findViewById( R.id.btnMeter );
		btnMeter.setText( getUnitLabel() );
		
		// The lists are cleared before reloading, so a pause and resume does not duplicate points.
		points.clear();
		heights.clear();
		distances.clear();
		addresses.clear();
		
		final LinearLayout pnlPlaceSearch = (LinearLayout)findViewById( R.id.lnrPlacesearch );
		final LinearLayout pnlSettings = (LinearLayout)findViewById( R.id.lnrSettings );
		// INVISIBLE, unlike GONE, gives the panel a place in layout. The runnables then finish
		// hiding the panels 100 ms later.
		if ( pnlPlaceSearch.getVisibility() == View.GONE ) {
			pnlPlaceSearch.setVisibility( View.INVISIBLE );
			new Handler().postDelayed( new PlaceSearchHideRunnable(this), 100 );
		}
		if ( pnlSettings.getVisibility() == View.GONE ) {
			pnlSettings.setVisibility( View.INVISIBLE );
			new Handler().postDelayed( new SettingsHideRunnable(this), 100 );
		}
		
		try {
			String s1, s2, s3, s4, s5;
			String []ar1, ar2, ar3, ar4, ar5;
			// A latitude of 100.0 cannot occur, so the "lat" default marks a device that has never
			// saved points. After an empty save the string is "", which fails parseDouble, and the
			// catch ends the restore with empty lists and without a route request.
			s1 = prefs.getString( "lat", "100.0" );
			s2 = prefs.getString( "lng", "0.0" );
			s3 = prefs.getString( "hit", "0.0" );
			s4 = prefs.getString( "dst", "0.0" );
			s5 = prefs.getString( "addr", "address" );
			ar1 = s1.split( "\t" );
			ar2 = s2.split( "\t" );
			ar3 = s3.split( "\t" );
			ar4 = s4.split( "\t" );
			ar5 = s5.split( "\t" );
			// The other four strings are indexed by the latitude count, so all five must hold the
			// same number of tab-separated fields.
			if ( !ar1[0].equals( "100.0" ) ) {
				for ( int i = 0; i < ar1.length; i++ ) {
					points.add( new LatLng( Double.parseDouble( ar1[i] ), Double.parseDouble( ar2[i] ) ) );
					heights.add( Double.parseDouble( ar3[i] ) );
					distances.add( Double.parseDouble( ar4[i] ) );
					addresses.add( ar5[i] );
				}
			}
			// Redraws markers and the route for the restored points. With no points,
			// requestDirections returns at once.
			requestDirections( 1 );
		} catch ( Exception e ) {
		}
		
		// Runs after the restore, and outside its try block, so a failed restore still loads a
		// banner.
		loadBannerAd();
	}
	
}
