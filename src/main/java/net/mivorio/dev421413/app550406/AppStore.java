/*
 * Enum of three app stores with numeric ids; detectStore tests the ids in declaration order and
 * returns the first that equals 0, which with these ids is GOOGLE_PLAY.
 */
package net.mivorio.dev421413.app550406;

public enum AppStore {
	GOOGLE_PLAY( 0 ), AMAZON_APP_STORE( 1 ), SAMSUNG_APP_STORE( 2 );

	private final int storeId;
	
	AppStore( int id ) {
		storeId = id;
	}
	
	public static AppStore detectStore() {
		if( GOOGLE_PLAY.storeId == 0 )
			return GOOGLE_PLAY;
		else if( AMAZON_APP_STORE.storeId == 0 )
			return AMAZON_APP_STORE;
		else if( SAMSUNG_APP_STORE.storeId == 0 )
			return SAMSUNG_APP_STORE;
		else
			return GOOGLE_PLAY; //can't detect so provide default normal play store
	}	
}
