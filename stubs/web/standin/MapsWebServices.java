/*
 * Stand-in for Google's directions, geocoding and elevation web services, which this machine can't
 * reach. Each reply is computed from the request and from the places in places.tsv beside this
 * file. Started by hand with `java stubs/web/standin/MapsWebServices.java [port [places file]]`
 * from the project's root, or in-process by the tests; the app reaches it through the maps.api
 * system property (for example -Dmaps.api=http://127.0.0.1:8765).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * Reads the places once, then serves three JSON endpoints on a loopback HTTP server that is
 * already running when start returns. Every request goes through answer, which records its URI,
 * decodes the query into a map and hands it to directions, geocode or elevation; any
 * RuntimeException they throw becomes a 400 INVALID_REQUEST body. directions measures straight
 * legs with distance and encodes them with encodePolyline. geocode and elevation search the places
 * list, which the constructor fills and everything after only reads.
 */
public final class MapsWebServices {

	/**
	 * Example: a 1000 m leg takes round(1000 / 1.4) = 714 s walking and round(1000 / 13.9) = 72 s
	 * in any other mode.
	 */
	static final double EARTH_RADIUS = 6371008.8; // mean radius, metres
	static final double WALKING_PACE = 1.4;       // metres a second
	static final double DRIVING_PACE = 13.9;      // metres a second (50 km/h)

	record Place( String name, String address, double lat, double lng, double height ) {
	}

	private final HttpServer server;
	private final List<Place> places = new ArrayList<Place>();
	/** The path and query of every request served, oldest first. */
	public final List<String> requests = Collections.synchronizedList( new ArrayList<String>() );

	private MapsWebServices( int port, Path placesFile ) throws IOException {
		// Each other line needs tab-separated name, address, latitude, longitude and height; extra
		// fields are ignored, and a short line or bad number throws out of start.
		for ( String line : Files.readAllLines( placesFile, StandardCharsets.UTF_8 ) ) {
			if ( line.startsWith( "#" ) || line.isBlank() ) continue;
			String[] f = line.split( "\t" );
			places.add( new Place( f[0], f[1], Double.parseDouble( f[2] ), Double.parseDouble( f[3] ), Double.parseDouble( f[4] ) ) );
		}
		// Port 0 takes a free port, which port() then reports.
		server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), port ), 0 );
		server.createContext( "/maps/api/directions/json", e -> answer( e, this::directions ) );
		server.createContext( "/maps/api/geocode/json", e -> answer( e, this::geocode ) );
		server.createContext( "/maps/api/elevation/json", e -> answer( e, this::elevation ) );
		server.start();
	}

	public static MapsWebServices start( int port, Path placesFile ) throws IOException {
		return new MapsWebServices( port, placesFile );
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop( 0 );
	}

	public static void main( String[] args ) throws IOException {
		MapsWebServices services = start( args.length > 0 ? Integer.parseInt( args[0] ) : 8765,
				Path.of( args.length > 1 ? args[1] : "stubs/web/standin/places.tsv" ) );
		System.out.println( "Maps web services stand-in on http://127.0.0.1:" + services.port() );
	}

	private void answer( HttpExchange exchange, Function<Map<String, String>, String> service ) throws IOException {
		// Recorded before parsing, so requests that end in a 400 are listed too.
		requests.add( exchange.getRequestURI().toString() );
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		// Splits each pair at its first = only and URL-decodes the value but not the key, so
		// waypoints=1,2%7C3,4 gives "1,2|3,4"; a key without = maps to "", and a repeated key
		// keeps its last value.
		for ( String pair : raw == null ? new String[0] : raw.split( "&" ) ) {
			String[] kv = pair.split( "=", 2 );
			query.put( kv[0], kv.length > 1 ? URLDecoder.decode( kv[1], StandardCharsets.UTF_8 ) : "" );
		}
		int status = 200;
		String body;
		try {
			body = service.apply( query );
		} catch ( RuntimeException e ) {
			status = 400;
			body = "{\"status\":\"INVALID_REQUEST\",\"results\":[],\"routes\":[]}";
		}
		byte[] bytes = body.getBytes( StandardCharsets.UTF_8 );
		exchange.getResponseHeaders().set( "Content-Type", "application/json; charset=UTF-8" );
		exchange.sendResponseHeaders( status, bytes.length );
		try ( OutputStream out = exchange.getResponseBody() ) {
			out.write( bytes );
		}
	}

	/** One route whose legs run straight from each point to the next. */
	private String directions( Map<String, String> query ) {
		// Points run origin, each |-separated waypoint, then destination, giving one leg per
		// consecutive pair; a missing origin or destination makes latLng throw.
		List<double[]> points = new ArrayList<double[]>();
		points.add( latLng( query.get( "origin" ) ) );
		String waypoints = query.get( "waypoints" );
		if ( waypoints != null ) {
			for ( String w : waypoints.split( "\\|" ) ) points.add( latLng( w ) );
		}
		points.add( latLng( query.get( "destination" ) ) );
		// Only mode=walking walks; an absent or any other mode drives.
		double pace = "walking".equals( query.get( "mode" ) ) ? WALKING_PACE : DRIVING_PACE;
		StringBuilder legs = new StringBuilder();
		for ( int i = 1; i < points.size(); i++ ) {
			double[] from = points.get( i - 1 ), to = points.get( i );
			long metres = Math.round( distance( from[0], from[1], to[0], to[1] ) );
			// Uses the already rounded metres; each leg's single step repeats its span.
			long seconds = Math.round( metres / pace );
			String span = "\"distance\":{\"text\":" + quote( metres + " m" ) + ",\"value\":" + metres + "},\"duration\":{\"text\":"
					+ quote( seconds + " s" ) + ",\"value\":" + seconds + "}";
			legs.append( i > 1 ? "," : "" ).append( "{" ).append( span ).append( ",\"steps\":[{" ).append( span )
					.append( ",\"html_instructions\":" ).append( quote( "Head to <b>" + to[0] + "," + to[1] + "</b>" ) ).append( "}]}" );
		}
		return "{\"status\":\"OK\",\"routes\":[{\"legs\":[" + legs + "],\"overview_polyline\":{\"points\":"
				+ quote( encodePolyline( points ) ) + "}}]}";
	}

	/** address=NAME: every place whose name holds NAME; latlng=LAT,LNG: the nearest place. */
	private String geocode( Map<String, String> query ) {
		List<Place> found = new ArrayList<Place>();
		String name = query.get( "address" );
		// address wins when both are given; the match is case-insensitive, an empty address
		// matches every place, results keep file order, and no match gives ZERO_RESULTS.
		if ( name != null ) {
			for ( Place p : places ) {
				if ( p.name().toLowerCase( Locale.ROOT ).contains( name.toLowerCase( Locale.ROOT ) ) ) found.add( p );
			}
		} else {
			// Always exactly one result, the nearest place, when any places are loaded.
			found.add( nearest( latLng( query.get( "latlng" ) ) ) );
		}
		StringBuilder results = new StringBuilder();
		for ( Place p : found ) {
			results.append( results.length() > 0 ? "," : "" ).append( "{\"address_components\":[{\"long_name\":" )
					.append( quote( p.name() ) ).append( ",\"short_name\":" ).append( quote( p.name() ) )
					.append( "}],\"formatted_address\":" ).append( quote( p.address() ) ).append( ",\"geometry\":{\"location\":" )
					.append( location( p ) ).append( "}}" );
		}
		return "{\"status\":\"" + ( found.isEmpty() ? "ZERO_RESULTS" : "OK" ) + "\",\"results\":[" + results + "]}";
	}

	/** locations=LAT,LNG: the height of the nearest place. */
	private String elevation( Map<String, String> query ) {
		// One point only: a second one joined by | fails to parse and gives a 400.
		Place p = nearest( latLng( query.get( "locations" ) ) );
		return "{\"status\":\"OK\",\"results\":[{\"elevation\":" + p.height() + ",\"location\":" + location( p ) + "}]}";
	}

	private Place nearest( double[] point ) {
		Place best = null;
		for ( Place p : places ) {
			// Strict < keeps the earlier place on a tie; with no places it returns null.
			if ( best == null || distance( point[0], point[1], p.lat(), p.lng() ) < distance( point[0], point[1], best.lat(), best.lng() ) ) best = p;
		}
		return best;
	}

	private static double[] latLng( String text ) {
		// Fields after the second are ignored; a missing comma, a bad number, 91,0 or 0,181 all
		// throw.
		String[] parts = text.split( "," );
		double lat = Double.parseDouble( parts[0] ), lng = Double.parseDouble( parts[1] );
		if ( Math.abs( lat ) > 90 || Math.abs( lng ) > 180 ) throw new IllegalArgumentException( text );
		return new double[] { lat, lng };
	}

	/** Great-circle distance in metres on the sphere (haversine). */
	static double distance( double lat1, double lng1, double lat2, double lng2 ) {
		double dLat = Math.toRadians( lat2 - lat1 ), dLng = Math.toRadians( lng2 - lng1 );
		double h = Math.pow( Math.sin( dLat / 2 ), 2 )
				+ Math.cos( Math.toRadians( lat1 ) ) * Math.cos( Math.toRadians( lat2 ) ) * Math.pow( Math.sin( dLng / 2 ), 2 );
		// Example: one degree of latitude gives 2 * 6371008.8 * 0.5° in radians ≈ 111195 m.
		return 2 * EARTH_RADIUS * Math.asin( Math.sqrt( h ) );
	}

	/** Google's encoded polyline format: deltas of 1e-5 degrees, zig-zag signed, 5-bit chunks plus 63. */
	static String encodePolyline( List<double[]> points ) {
		StringBuilder out = new StringBuilder();
		long lastLat = 0, lastLng = 0;
		for ( double[] p : points ) {
			// Each point is encoded as its change from the previous one, the first from 0,0;
			// rounding before subtracting keeps errors from adding up.
			long lat = Math.round( p[0] * 1e5 ), lng = Math.round( p[1] * 1e5 );
			encodeValue( out, lat - lastLat );
			encodeValue( out, lng - lastLng );
			lastLat = lat;
			lastLng = lng;
		}
		return out.toString();
	}

	private static void encodeValue( StringBuilder out, long value ) {
		// Zig-zag: v >= 0 becomes 2v, v < 0 becomes -2v-1, so the low bit is the sign; 1 gives 2,
		// written 'A', and -1 gives 1, written '@'.
		long v = value < 0 ? ~( value << 1 ) : value << 1;
		// Five bits at a time, low first, with 0x20 set on all but the last chunk; 32 becomes 64,
		// written "_A".
		while ( v >= 0x20 ) {
			out.append( (char) ( ( 0x20 | ( v & 0x1f ) ) + 63 ) );
			v >>= 5;
		}
		out.append( (char) ( v + 63 ) );
	}

	private static String location( Place p ) {
		return "{\"lat\":" + p.lat() + ",\"lng\":" + p.lng() + "}";
	}

	private static String quote( String text ) {
		// Backslashes are doubled before quotes are escaped, so the backslash added before a quote
		// is not doubled again.
		return "\"" + text.replace( "\\", "\\\\" ).replace( "\"", "\\\"" ) + "\"";
	}
}
