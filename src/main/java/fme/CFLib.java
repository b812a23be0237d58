/*
 * Shared validators. CFType.check turns commas into points, matches the pattern and only then
 * calls ok, so each ok here sees a string that already matched its pattern.
 */
package fme;

/**
 * The validators of the form's fields and cells.
 */
class CFLib {

  /** A year within [ano_inicial, ano_final]. */
  static class CFType_AnoCand extends CFType {
    int ano_inicial, ano_final;

    CFType_AnoCand() {
      super("\\d{4}", "Ano de candidatura fora do período permitido.");
    }

    boolean ok(String s) {
      // parseInt cannot throw here, because the four-digit pattern has already matched.
      int ano = Integer.parseInt(s);
      return ano >= ano_inicial && ano <= ano_final;
    }
  }

  /** Amounts with up to two decimals; min is the least allowed value. */
  static class CFType_Valor extends CFType {
    double min;

    CFType_Valor(String re, double min, String msg) {
      super(re, msg);
      this.min = min;
    }

    boolean ok(String s) {
      return Double.parseDouble(s) >= min;
    }
  }

  /**
   * "12", "12.5" and "12.50" match; "12.505", ".5" and "-1" do not.
   */
  static final String VALOR = "\\d+(\\.\\d{1,2})?";

  static final CFType
      VLD_ANO = new CFType("\\d{4}", "Ano com quatro algarismos (aaaa)."),
      VLD_ANO_MES = new CFType("\\d{4}-(0[1-9]|1[0-2])", "Ano e mês no formato aaaa-mm."),
      VLD_COD_POSTAL = new CFType("\\d{4}-\\d{3}", "Código postal no formato nnnn-nnn."),
      VLD_EMAIL = new CFType("[^@\\s]+@[^@\\s]+\\.[^@\\s]+", "Endereço de e-mail inválido."),
      VLD_INT = new CFType("\\d+", "Número inteiro."),
      VLD_NUM = new CFType("\\d+(\\.\\d+)?", "Número."),
      VLD_TELEFONE = new CFType("\\d{9}", "Número de telefone com nove algarismos."),
      VLD_PERC = new CFType_Valor(VALOR, 0, "Percentagem de 0 a 100.") {
        // This replaces the min test, so only the upper limit is checked; negative values never
        // reach it because VALOR has no sign.
        boolean ok(String s) {
          return Double.parseDouble(s) <= 100;
        }
      },
      VLD_VALOR = new CFType_Valor(VALOR, 0.01, "Valor maior que zero, com duas casas decimais no máximo."),
      VLD_VALOR_0 = new CFType_Valor(VALOR, 0, "Valor positivo ou zero, com duas casas decimais no máximo."),
      VLD_VALOR_S = new CFType_Valor("-?" + VALOR, -Double.MAX_VALUE, "Valor com duas casas decimais no máximo."),
      VLD_NIF = new CFType("\\d{9}", "NIF com nove algarismos e dígito de controlo válido.") {
        boolean ok(String s) {
          int sum = 0;
          // The first eight digits are weighted 9 down to 2. For 12345678x the sum is 156, 156 mod
          // 11 is 2 and d is 9, so the ninth digit must be 9. A d of 10 or 11 means the ninth
          // digit must be 0.
          for (int i = 0; i < 8; i++)
            sum += (s.charAt(i) - '0') * (9 - i);
          int d = 11 - sum % 11;
          return (d >= 10 ? 0 : d) == s.charAt(8) - '0';
        }
      };

  static final CFType_AnoCand VLD_ANO_CAND = new CFType_AnoCand();
  /**
   * Its ok parses strictly, so 2013-02-31 is refused here even though parse_date rolls it over.
   */
  static final CFType_Data VLD_DATA = new CFType_Data();
}
