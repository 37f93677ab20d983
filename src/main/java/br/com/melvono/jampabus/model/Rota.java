package br.com.melvono.jampabus.model;

/**
 * One point of a bus line's route, as RotaDAO reads it from the rotas table.
 */
public class Rota {
    private String numero;
    private String ponto;

    public Rota(String numero, String ponto) {
        this.numero = numero;
        this.ponto = ponto;
    }

    public String getNumero() {
        return numero;
    }

    public String getPonto() {
        return ponto;
    }
}
