/*
 * Static text helpers on an AppCompatActivity subclass, none of which touch any instance state.
 * One maps a fixed set of street names to shorter spellings, one builds a static map image URL
 * centred on a coordinate with a marker at the same point, and one composes a Portuguese
 * announcement that a user added a bus time.
 */
package br.com.melvono.jampabus.util;

import android.support.v7.app.AppCompatActivity;

public class CustomActivity extends AppCompatActivity {

    /**
     * Matches are exact and case-sensitive through contentEquals, and any unmatched name is
     * returned unchanged. For example, "AVENIDA CABO BRANCO" becomes "AV CABO BRANCO" while
     * "Avenida Cabo Branco" passes through as is. "CENTRO" maps to "LAGOA". A null argument throws
     * NullPointerException.
     */
    public static String trataEndereco(String ender) {
        if (ender.contentEquals("CENTRO")) {
            ender = "LAGOA";
        } else if (ender.contentEquals("AVENIDA PRESIDENTE EPITACIO PESSOA")) {
            ender = "AV PRES EPITACIO PESSOA";
        } else if (ender.contentEquals("AVENIDA JOAO MACHADO")) {
            ender = "AV JOAO MACHADO";
        } else if (ender.contentEquals("AVENIDA HILTON SOUTO MAIOR")) {
            ender = "AV HILTON SOUTO MAIOR";
        } else if (ender.contentEquals("AVENIDA NOSSA SENHORA DE FATIMA")) {
            ender = "AV NOSSA SENHORA DE FATIMA";
        } else if (ender.contentEquals("AVENIDA ALMIRANTE TAMANDARE")) {
            ender = "AV ALM TAMANDARE";
        } else if (ender.contentEquals("AVENIDA JOAO MAURICIO")) {
            ender = "AV JOAO MAURICIO";
        } else if (ender.contentEquals("AVENIDA CABO BRANCO")) {
            ender = "AV CABO BRANCO";
        } else if (ender.contentEquals("AVENIDA GOVERNADOR FLAVIO RIBEIRO COUTINHO")) {
            ender = "AV GOV FLAVIO RIBEIRO COUTINHO";
        }
        return ender;
    }

    /**
     * Each coordinate is written with Java's default double-to-string form and used twice, once
     * for the centre and once for the marker. For example, lati -7.115 and longi -34.86 give
     * "center=-7.115,-34.86" and "|-7.115,-34.86".
     */
    public static String formulaURLStaticMap(double lati, double longi) {
        return "http://maps.google.com/maps/api/staticmap?center="
                + lati + "," + longi + "&zoom=15&size=490x150"
                + "&markers=icon:http://img833.imageshack.us/img833/5452/ykvu.png|"
                + lati + "," + longi + "&sensor=false";
    }

    public static String formulaMensagem(String usuario, String linha, String endereco,
                                         String horario, String sexo) {
        String mensagem = "";

        // Only the exact string "male" selects the masculine wording; any other value, including
        // an empty one, gets the feminine text. A null sexo throws. All arguments are inserted
        // verbatim, with usuario prefixed by "@".
        if (sexo.equals("male")) {
            mensagem = "Olá pessoal, o usuário @" + usuario + " adicionou um horário ao ônibus " + linha + ". Ele passa na " + endereco + " em media às " + horario + ". Confira a parada de ônibus no mapa abaixo.";
        } else {
            mensagem = "Olá pessoal, a usuária @" + usuario + " adicionou um horário ao ônibus " + linha + ". Ele passa na " + endereco + " em media às " + horario + ". Confira a parada de ônibus no mapa abaixo.";
        }

        return mensagem;
    }
}
