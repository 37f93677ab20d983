/*
 * Holds one social row as plain strings, read-only once built. The seven-argument constructor
 * delegates to the four-argument one, then adds the message fields.
 */
package br.com.melvono.jampabus.model;

/**
 * A user of social_usuario, with the message of social_mensagem when SocialDAO joins the two.
 */
public class Social {
    private String id;
    private String nome;
    private String sexo;
    private String url;
    /**
     * This field, endereco and mensagem stay null when only the user constructor is used.
     */
    private String data_hora;
    private String endereco;
    private String mensagem;

    /**
     * A user row alone: the message fields stay null.
     */
    public Social(String id, String nome, String sexo, String url) {
        this.id = id;
        this.nome = nome;
        this.sexo = sexo;
        this.url = url;
    }

    public Social(String id, String nome, String sexo, String url, String data_hora, String endereco, String mensagem) {
        // Delegating keeps the user fields assigned in one place for both constructors.
        this(id, nome, sexo, url);
        this.data_hora = data_hora;
        this.endereco = endereco;
        this.mensagem = mensagem;
    }

    public String getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public String getSexo() {
        return sexo;
    }

    public String getUrl() {
        return url;
    }

    public String getData_hora() {
        return data_hora;
    }

    public String getEndereco() {
        return endereco;
    }

    public String getMensagem() {
        return mensagem;
    }
}
