/*
 * Plain data holder for one Horario record, with no behavior beyond getters and setters. The two
 * constructors fill different subsets. The first sets titulo, parada_x, parada_y and id_horario,
 * and the second sets usuario_nome and usuario_url. Whatever a constructor skips stays null or 0
 * until a setter fills it, and share is set only by its setter.
 */
package br.com.melvono.jampabus.model;

public class Horario {
    private int id_horario;
    private String onibus;
    private int id_parada;
    private String share;
    private String titulo;
    /**
     * A boxed Double, so an unset coordinate is null rather than 0.0, and unboxing it throws
     * NullPointerException.
     */
    private Double parada_x;
    private Double parada_y;
    private String hora;
    private String endereco;
    private String usuario_nome;
    private String usuario_url;

    /**
     * Leaves every field null or 0, for callers that fill the object through setters.
     */
    public Horario() {
    }

    /**
     * The parameters time and address are stored in hora and endereco.
     */
    public Horario(String onibus, int id_parada, String titulo, Double parada_x, Double parada_y, String time, String address, int id_horario) {
        this.onibus = onibus;
        this.id_parada = id_parada;
        this.titulo = titulo;
        this.parada_x = parada_x;
        this.parada_y = parada_y;
        this.hora = time;
        this.endereco = address;
        this.id_horario = id_horario;
    }

    /**
     * Leaves titulo, parada_x, parada_y, share and id_horario unset.
     */
    public Horario(String onibus, int id_parada, String time, String address, String usuario_nome, String usuario_url) {
        this.onibus = onibus;
        this.id_parada = id_parada;
        this.hora = time;
        this.endereco = address;
        this.usuario_nome = usuario_nome;
        this.usuario_url = usuario_url;
    }

    public int getId_horario() {
        return id_horario;
    }

    public void setId_horario(int id_horario) {
        this.id_horario = id_horario;
    }

    public String getOnibus() {
        return onibus;
    }

    public void setOnibus(String onibus) {
        this.onibus = onibus;
    }

    public int getId_parada() {
        return id_parada;
    }

    public void setId_parada(int id_parada) {
        this.id_parada = id_parada;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public Double getParada_x() {
        return parada_x;
    }

    public void setParada_x(Double parada_x) {
        this.parada_x = parada_x;
    }

    public Double getParada_y() {
        return parada_y;
    }

    public void setParada_y(Double parada_y) {
        this.parada_y = parada_y;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getUsuario_url() {
        return usuario_url;
    }

    public void setUsuario_url(String usuario_url) {
        this.usuario_url = usuario_url;
    }

    public String getUsuario_nome() {
        return usuario_nome;
    }

    public void setUsuario_nome(String usuario_nome) {
        this.usuario_nome = usuario_nome;
    }
}
