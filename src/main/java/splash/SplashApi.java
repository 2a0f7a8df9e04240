package splash;

import app.network.converter.f_2;

import com.sdk.admobMeditationSdk.token.Token;

import d9.c_2;
import d9.e_2;
import d9.o_2;

public interface SplashApi {
    /**
     * Posts to the relative path apiv118.php with the three arguments under the names packetname,
     * INSTALL and API. The result is a Token.
     */
    @e_2
    @o_2(value = "apiv118.php")
    f_2<Token> requestToken(@c_2(value = "packetname") String packetname, @c_2(value = "INSTALL") String install, @c_2(value = "API") String api);
}
