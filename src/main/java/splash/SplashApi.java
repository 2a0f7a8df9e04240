/*
 * Retrofit service that posts a form with packetname, INSTALL and API fields and parses the
 * response body as a Token.
 */
package splash;

import retrofit2.Call;

import com.sdk.admobMeditationSdk.token.Token;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SplashApi {
    @FormUrlEncoded
    @POST(value = "apiv118.php")
    Call<Token> requestToken(@Field(value = "packetname") String packetname, @Field(value = "INSTALL") String install, @Field(value = "API") String api);
}
