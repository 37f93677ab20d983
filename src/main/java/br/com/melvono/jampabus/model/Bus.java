/*
 * Holds one bus's data and passes it between screens as a Parcelable, as BusesFragment does when
 * it puts a Bus in an Intent. Each constructor fills a different subset of fields and leaves the
 * rest null or 0, while the parceling code carries all fourteen fields either way. writeToParcel
 * and the Parcel constructor must write and read the same fields in the same order, because a
 * Parcel holds values by position, not by name. equals and hashCode use only numero and titulo.
 */
package br.com.melvono.jampabus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Bus implements Parcelable {
    private String numero;
    private String titulo;
    private String empresa;
    private String saida;
    private int intervalo_medio;
    private String ultimo_horario;
    private String madrugada;
    private String madrugada_horarios;
    private String terminal;
    private int frota;
    private int numero_viagens;
    private int id_rua;
    private String endereco;
    private String sentido;

    /**
     * Fills only the schedule fields; numero and titulo stay null, so any two Bus objects built
     * here are equal under equals.
     */
    public Bus(String saida, int intervalo_medio, String ultimo_horario, String madrugada, String madrugada_horarios, String terminal, int frota, int numero_viagens) {
        this.saida = saida;
        this.intervalo_medio = intervalo_medio;
        this.ultimo_horario = ultimo_horario;
        this.madrugada = madrugada;
        this.madrugada_horarios = madrugada_horarios;
        this.terminal = terminal;
        this.frota = frota;
        this.numero_viagens = numero_viagens;
    }

    public Bus(String numero) {
        this.numero = numero;
    }

    public Bus(String numero, String titulo, String empresa) {
        this.numero = numero;
        this.titulo = titulo;
        this.empresa = empresa;
    }

    public Bus(String numero, String titulo) {
        this.numero = numero;
        this.titulo = titulo;
    }

    /**
     * Unlike the two- and three-argument constructors, this one takes titulo before numero;
     * swapping the arguments at a call site silently swaps the two fields.
     */
    public Bus(String titulo, String numero, String endereco, String sentido) {
        this.numero = numero;
        this.endereco = endereco;
        this.titulo = titulo;
        this.sentido = sentido;
    }

    /**
     * Differs from the previous constructor only by its int first parameter, which goes to id_rua;
     * titulo stays null.
     */
    public Bus(int id_rua, String numero, String endereco, String sentido) {
        this.id_rua = id_rua;
        this.numero = numero;
        this.endereco = endereco;
        this.sentido = sentido;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; strings can come back null,
     * and ints come back as they were written.
     */
    protected Bus(Parcel in) {
        numero = in.readString();
        titulo = in.readString();
        empresa = in.readString();
        saida = in.readString();
        intervalo_medio = in.readInt();
        ultimo_horario = in.readString();
        madrugada = in.readString();
        madrugada_horarios = in.readString();
        terminal = in.readString();
        frota = in.readInt();
        numero_viagens = in.readInt();
        id_rua = in.readInt();
        endereco = in.readString();
        sentido = in.readString();
    }

    /**
     * The platform uses this to rebuild Bus objects, and arrays of them, from a Parcel.
     */
    public static final Creator<Bus> CREATOR = new Creator<Bus>() {
        @Override
        public Bus createFromParcel(Parcel in) {
            return new Bus(in);
        }

        @Override
        public Bus[] newArray(int size) {
            return new Bus[size];
        }
    };

    public int getId_rua() {
        return id_rua;
    }

    public void setId_rua(int id_rua) {
        this.id_rua = id_rua;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getSentido() {
        return sentido;
    }

    public void setSentido(String sentido) {
        this.sentido = sentido;
    }

    public String getSaida() {
        return saida;
    }

    public void setSaida(String saida) {
        this.saida = saida;
    }

    public int getIntervalo_medio() {
        return intervalo_medio;
    }

    public void setIntervalo_medio(int intervalo_medio) {
        this.intervalo_medio = intervalo_medio;
    }

    public String getUltimo_horario() {
        return ultimo_horario;
    }

    public void setUltimo_horario(String ultimo_horario) {
        this.ultimo_horario = ultimo_horario;
    }

    public String getMadrugada() {
        return madrugada;
    }

    public void setMadrugada(String madrugada) {
        this.madrugada = madrugada;
    }

    public String getMadrugada_horarios() {
        return madrugada_horarios;
    }

    public void setMadrugada_horarios(String madrugada_horarios) {
        this.madrugada_horarios = madrugada_horarios;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public int getFrota() {
        return frota;
    }

    public void setFrota(int frota) {
        this.frota = frota;
    }

    public int getNumero_viagens() {
        return numero_viagens;
    }

    public void setNumero_viagens(int numero_viagens) {
        this.numero_viagens = numero_viagens;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the contract with the Parcel constructor: fourteen values, with strings
        // and ints interleaved as declared. A new field has to be added at the same position in
        // both places.
        parcel.writeString(numero);
        parcel.writeString(titulo);
        parcel.writeString(empresa);
        parcel.writeString(saida);
        parcel.writeInt(intervalo_medio);
        parcel.writeString(ultimo_horario);
        parcel.writeString(madrugada);
        parcel.writeString(madrugada_horarios);
        parcel.writeString(terminal);
        parcel.writeInt(frota);
        parcel.writeInt(numero_viagens);
        parcel.writeInt(id_rua);
        parcel.writeString(endereco);
        parcel.writeString(sentido);
    }

    @Override
    public String toString() {
        // Prints only numero, titulo and empresa and leaves the other fields out.
        return "Bus{" +
                "numero='" + numero + '\'' +
                ", titulo='" + titulo + '\'' +
                ", empresa='" + empresa + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            Bus bus = (Bus) obj;
            // Equality uses only numero and titulo; a field that a constructor leaves unset equals
            // only another unset one.
            return (this.numero == null ? bus.numero == null : this.numero.equals(bus.numero))
                    && (this.titulo == null ? bus.titulo == null : this.titulo.equals(bus.titulo));
        }
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing the same two fields; an unset one counts as 0.
        int result = this.numero == null ? 0 : this.numero.hashCode();
        // Example: numero "1" (hash 49) and a null titulo give 31 * 49 + 0 = 1519.
        result = 31 * result + (this.titulo == null ? 0 : this.titulo.hashCode());
        return result;
    }
}
