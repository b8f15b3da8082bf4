/*
 * Holds one shared OkHttpClient whose connect, read and write timeouts are all 30 seconds.
 * getInstance uses double-checked locking on the class with a volatile field, so only one holder
 * is created even when threads race.
 */
package app.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientHolder{

	// Http链接超时间
	private static final int TIMEOUT_MILLIS = 30000;
	
	private OkHttpClient client;
	private static volatile HttpClientHolder instance;
	private HttpClientHolder(){
		buildClient();
	}
	
	private void buildClient(){
		client = new OkHttpClient.Builder().connectTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS).readTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS).writeTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS).build();
	}
	
	public static HttpClientHolder getInstance(){
		if(instance == null){
			synchronized (HttpClientHolder.class) {
				if(instance == null){
					instance = new HttpClientHolder();
				}
			}
		}
		
		return instance;
	}
	
	public OkHttpClient getClient(){
		if(client == null){
		   buildClient();	
		}
		return client;
	}
	
}
