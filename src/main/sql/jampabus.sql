-- Source of src/main/assets/databases/jampabus.db, which SQLiteAssetHelper copies into place.
-- Remake it with: rm -f src/main/assets/databases/jampabus.db && sqlite3 src/main/assets/databases/jampabus.db < src/main/sql/jampabus.sql
-- The DAOs read "select *" by column position: keep the column order.

CREATE TABLE onibus (numero TEXT, titulo TEXT, empresa TEXT);
INSERT INTO onibus VALUES ('101', 'VIA CENTRO', 'TRANSNACIONAL');
INSERT INTO onibus VALUES ('1500', 'CIRCULAR', 'SAO JORGE');
INSERT INTO onibus VALUES ('5100', 'CENTRO / CABO BRANCO', 'UNIAO');
INSERT INTO onibus VALUES ('2300', 'BANCARIOS', 'REAL');

CREATE TABLE ruas (id_rua INTEGER, numero TEXT, endereco TEXT, sentido TEXT);
INSERT INTO ruas VALUES (1, '101', 'LAGOA', 'IDA');
INSERT INTO ruas VALUES (2, '101', 'AV PRES EPITACIO PESSOA', 'IDA');
INSERT INTO ruas VALUES (3, '101', 'AV JOAO MACHADO', 'VOLTA');
INSERT INTO ruas VALUES (4, '1500', 'AV CABO BRANCO', 'IDA');
INSERT INTO ruas VALUES (5, '1500', 'LAGOA', 'VOLTA');
INSERT INTO ruas VALUES (6, '5100', 'AV ALM TAMANDARE', 'IDA');
INSERT INTO ruas VALUES (7, '2300', 'AV HILTON SOUTO MAIOR', 'IDA');

CREATE TABLE parada (id INTEGER, coordenadax REAL, coordenaday REAL);
INSERT INTO parada VALUES (1, -7.1195, -34.845);
INSERT INTO parada VALUES (2, -7.115, -34.861);
INSERT INTO parada VALUES (3, -7.1102, -34.8705);
INSERT INTO parada VALUES (4, -7.1301, -34.8402);

CREATE TABLE onibus_parada (numero TEXT, id_parada INTEGER);
INSERT INTO onibus_parada VALUES ('101', 1);
INSERT INTO onibus_parada VALUES ('101', 2);
INSERT INTO onibus_parada VALUES ('1500', 2);
INSERT INTO onibus_parada VALUES ('1500', 3);
INSERT INTO onibus_parada VALUES ('5100', 1);
INSERT INTO onibus_parada VALUES ('5100', 3);
INSERT INTO onibus_parada VALUES ('2300', 2);

CREATE TABLE horarios (id_horario INTEGER, onibus TEXT, id_parada INTEGER, share TEXT, hora TEXT, endereco TEXT);
INSERT INTO horarios VALUES (1, '101', 1, '0', '06:30', 'LAGOA');
INSERT INTO horarios VALUES (2, '101', 2, '0', '07:10', 'AV PRES EPITACIO PESSOA');
INSERT INTO horarios VALUES (3, '1500', 3, '1', '08:00', 'AV CABO BRANCO');

CREATE TABLE rotas (id_rotas INTEGER, numero TEXT, ponto TEXT);
INSERT INTO rotas VALUES (2, '101', '-7.115,-34.861');
INSERT INTO rotas VALUES (1, '101', '-7.1195,-34.845');
INSERT INTO rotas VALUES (3, '1500', '-7.1102,-34.8705');

CREATE TABLE social_usuario (id TEXT, nome TEXT, sexo TEXT, url TEXT);
INSERT INTO social_usuario VALUES ('1', 'maria', 'female', 'http://localhost/maria.png');

CREATE TABLE social_mensagem (id TEXT, data_hora TEXT, endereco TEXT, mensagem TEXT);
INSERT INTO social_mensagem VALUES ('1', '2014-05-10 08:00', 'LAGOA', 'O 101 passou na LAGOA às 08:00');
