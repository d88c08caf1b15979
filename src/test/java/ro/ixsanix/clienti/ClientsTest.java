/*
 * Two checks on client data. The first builds a company client in the database, with an agent, two
 * groups and no CUI. It loads the client through GroupRegistry and compares its contact-card text
 * and its problems string. The second builds a natural person in memory and checks that each
 * constructor argument reaches its getter. It then checks that Gson's reflective form and the
 * class's own toJson/fromJson give equal JSON and equal objects.
 */
package ro.ixsanix.clienti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.ClientsTestSupport.insert;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.util.Date;

import org.junit.Test;

import ro.ixsanix.utils.Client;
import unnamed.FieldNameIndexAdapter;
import unnamed.GroupRegistry;
import unnamed.JsonFieldWriter;

public class ClientsTest {

    @Test
    public void companyContactCardShowsAgentAndGroupsAndNamesTheMissingCui() throws Exception {
        int agent = insert("insert into agents (name) values ('Agent Ionescu') returning id");
        int client = insert("insert into clients (city, address, telefon_fix, telefon_mobil, fax, email)"
                + " values ('Cluj', 'Str. Motilor 3', '0264100100', '0722000111', '0264100101', 'office@acme.ro') returning id");
        insert("insert into persoane_juridice (id_client, company_name, bank, bank_iban, persoana_contact, id_agent, alias)"
                + " values (?, 'Acme SRL', 'BT', 'RO49AAAA1B31007593840000', 'Ana Pop', ?, 'Acme') returning id", client, agent);
        for (String group : new String[] {"VIP", "Horeca"}) {
            int id = insert("insert into client_groups (name) values (?) returning id", group);
            insert("insert into client_group_members (id_group, id_client) values (?, ?) returning id_group", id, client);
        }

        // The client is loaded by id only after all its rows, groups included, are inserted.
        Client company = GroupRegistry.getInstance().getClient(client);

        try {
            // In the expected card, groups are sorted (Horeca before VIP, though VIP is inserted
            // first). The missing CUI/J shows as its own line. The IBAN is followed by the bank
            // and a trailing space. The address is followed by a comma and the city.
            assertEquals("\nSocietate: Acme SRL\nAlias: Acme\nNO CUI/J !!\nRO49AAAA1B31007593840000 BT \nAgent: Agent Ionescu"
                    + "\nGrupuri: Horeca, VIP\nPersoana contact: Ana Pop\nFix: 0264100100\nMobil: 0722000111\nFax: 0264100101"
                    + "\nEmail: office@acme.ro\nAdresa: Str. Motilor 3,Cluj", company.getDateContact("\n"));
            assertEquals("NO CUI/J !!", company.getProblems());
        } finally {
            // other screens list every agent
            insert("delete from agents where id = ? returning id", agent);
        }
    }

    @Test
    public void personPutsEachValueInItsFieldAndRoundTripsThroughGson() throws Exception {
        // The getters below pin the argument order. "0722000222" comes back from getTelefonFix,
        // "0213000333" from getFax, "Bucuresti" as the city and 40 as the country id.
        ClientPersFizica person = new ClientPersFizica(7, 8, 3, 0, "Ion", "Popescu", "1900101123456", "alergic", 40, 0,
                "ion@mail.ro", "0722000222", "0213000333", "Str. Lalelelor 5", "Bucuresti", "Iasi", "romana", "romana",
                new Date(631152000000L), Timestamp.valueOf("2024-05-01 10:00:00"));
        assertEquals("Bucuresti", person.getCity());
        assertEquals("Str. Lalelelor 5", person.getAddress1());
        assertEquals("0722000222", person.getTelefonFix());
        assertEquals("0213000333", person.getFax());
        assertEquals("ion@mail.ro", person.getEmail());
        assertEquals("alergic", person.getObservatii());
        assertEquals(40, person.getIdCountry());

        Gson gson = new Gson();
        String json = gson.toJson(person);
        // A reflective Gson round trip must give an object equal to the original.
        assertEquals(person, gson.fromJson(json, ClientPersFizica.class));
        // the generated code writes the same JSON and reads it back
        StringWriter written = new StringWriter();
        // An anonymous JsonFieldWriter with no overrides is enough for writing.
        person.toJson(gson, gson.newJsonWriter(written), new JsonFieldWriter() { });
        // The JSON is compared as parsed trees, so object member order and whitespace don't
        // matter.
        assertEquals(JsonParser.parseString(json), JsonParser.parseString(written.toString()));
        ClientPersFizica read = new ClientPersFizica();
        // Reads into an object made by the no-argument constructor, with fields looked up through
        // FieldNameIndexAdapter.
        read.fromJson(gson, new JsonReader(new StringReader(json)), new FieldNameIndexAdapter());
        assertEquals(person, read);
        assertTrue(read.getAddress1().equals("Str. Lalelelor 5") && read.getCity().equals("Bucuresti"));

        // the identity papers are not compared, nor hashed; a new name is the one searched for
        read.setIdBuletin(4);
        read.setIdPassport(9);
        assertEquals(person.hashCode(), read.hashCode());
        read.setLastname("Ionescu");
        // The lower-case full name puts the new last name first, then the first name, separated by
        // one space.
        assertEquals("ionescu ion", read.getFullNameLowerCase());
    }
}
